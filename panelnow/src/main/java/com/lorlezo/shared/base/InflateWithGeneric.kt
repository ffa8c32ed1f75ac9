/*
 * Creates a screen's view binding by reflection: bindingClass walks up the owner's class chain to
 * the first superclass type argument that is a ViewBinding class, and both inflate functions then
 * call that class's static inflate with the matching parameter list.
 */
package com.lorlezo.shared.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding class that the receiver's class gives as a type argument of its base
 * class (e.g. SettingActivity : BaseActivity<ActivitySettingBinding>), through its static inflate.
 */
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB =
    bindingClass<VB>(javaClass).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB

/**
 * Boolean::class.javaPrimitiveType matches the generated primitive boolean parameter, which
 * getMethod would not find through the boxed Boolean class.
 */
fun <VB : ViewBinding> inflateWithGeneric(
    owner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
): VB = bindingClass<VB>(owner.javaClass)
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    .invoke(null, layoutInflater, parent, attachToParent) as VB

@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> bindingClass(start: Class<*>): Class<VB> {
    var type: Class<*>? = start
    // Stops after Object, whose superclass is null.
    while (type != null) {
        (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
            ?.filterIsInstance<Class<*>>()
            ?.firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
            ?.let { return it as Class<VB> }
        type = type.superclass
    }
    throw IllegalStateException("${start.name} names no ViewBinding type argument")
}
