/*
 * Reactive event bus on RxJava subjects: posts go either to a publish subject for live subscribers
 * or to a behavior subject that replays its latest item, raw or wrapped in an Action with an
 * integer code; readers filter by class, or by code and then unwrap and cast the payload.
 */
package com.lorlezo.shared.bus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor() {

     //PublishSubject，只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
    private var bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()


    //BehaviorSubject，无论何时你订阅 BehaviorSubject，它都会发射原始 Observable
    //最近发射的一个数据
    private val behaviorBus: Subject<Any> = BehaviorSubject.create<Any>().toSerialized()

    fun post(action:Any){
        bus.onNext(action)
    }

    fun postBehavior(event:Any){
        behaviorBus.onNext(event)
    }

    fun postBehaviorWithCode(code: Int,event: Any) {
        behaviorBus.onNext(Action(code,event))
    }

    fun postWithCode(code:Int,action:Any){
        bus.onNext(Action(code,action))
    }
    /**
     * The behavior subject holds one latest item across all types, so a late subscriber gets it
     * only if that item is a T.
     */
    fun <T>toBehavior(clazz: Class<T> ):Observable<T>{
        return behaviorBus.ofType(clazz)
    }

    fun <T> toBehaviorWithCode(code:Int,event:Class<T> ): Observable<T>{
        return behaviorBus.ofType(Action::class.java)
            .filter{ action -> action.code == code }
            .map { it.data }
            .cast(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }

    /**
     * Example: postWithCode(DOWNLOAD, "a") reaches toObservableWithCode(DOWNLOAD,
     * String::class.java) as "a"; a non-String payload under that code ends the stream with a cast
     * error.
     */
    fun <T> toObservableWithCode(code:Int,eventType:Class<T>):Observable<T>{
        return bus.ofType(Action::class.java)
            .filter { action -> action.code == code }
            .map{ it.data }
            .cast(eventType)
    }

    companion object {
        @Volatile
         private var sInstance: RxBus? = null
            // 首次访问时创建实例
            get() {
                // Double-checked locking on the volatile field creates one shared instance even
                // under concurrent first access.
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = RxBus()
                        }
                    }
                }
                return field
            }

        val default:RxBus
            get() = sInstance!!
    }
}
