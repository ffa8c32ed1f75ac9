package app.adapter.modules

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

object UpFetchModuleFactory {

    /** Creates a [BaseUpFetchModule] bound to the given adapter; the module argument is not used. */
    @JvmStatic
    fun createUpFetchModule(
        baseAdapterModule: UpFetchModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseUpFetchModule {
        // Every call builds a fresh module; nothing is cached, so callers keep the result.
        return BaseUpFetchModule(baseQuickAdapter)
    }
}
