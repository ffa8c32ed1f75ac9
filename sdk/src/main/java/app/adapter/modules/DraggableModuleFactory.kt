package app.adapter.modules

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule

object DraggableModuleFactory {
    /** Creates a [BaseDraggableModule] bound to the given adapter; the module argument is not used. */
    @JvmStatic
    fun createDraggableModule(
        baseAdapterModule: DraggableModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseDraggableModule {
        // Every call builds a fresh module; nothing is cached, so callers must keep the result.
        return BaseDraggableModule(baseQuickAdapter)
    }
}
