package app.adapter.modules

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

object LoadMoreModuleFactory {

    /** Creates a [BaseLoadMoreModule] bound to the given adapter; the module argument is not used. */
    @JvmStatic
    fun createLoadMoreModule(
        baseAdapterModule: LoadMoreModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseLoadMoreModule {
        // Every call builds a fresh module; nothing is cached, so callers keep the result.
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
