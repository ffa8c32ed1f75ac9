/*
 * Displays in-app messages as RecyclerView rows and turns a tap on a row into a callback. Each
 * holder keeps the campaignId, deepLink and destination of the message it last bound. It passes
 * the row's image view and imageUrl to the caller-supplied onBind lambda, so image loading happens
 * outside the adapter. A tap sends the stored values to the listener most recently given to
 * setInAppMessageClickListener.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstInAppMessageItemBinding
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import java.lang.ref.WeakReference

internal class InAppMessageListAdapter(
    private val onBind: (ImageView, String) -> Unit,
) : ListAdapter<InAppMessage, InAppMessageListAdapter.InAppMessageViewHolder>(diffCallback) {

    /**
     * Held weakly, so the adapter does not keep the listener alive. Before any listener is set, or
     * once it has been collected, taps are ignored.
     */
    private var clickListenerRef = WeakReference<InAppMessageClickListener?>(null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppMessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BstInAppMessageItemBinding.inflate(layoutInflater, parent, false)
        return InAppMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InAppMessageViewHolder, position: Int) {
        val inAppMessage = getItem(position)
        holder.bind(inAppMessage)
    }

    fun setInAppMessageClickListener(inAppMessageClickListener: InAppMessageClickListener) {
        clickListenerRef = WeakReference(inAppMessageClickListener)
    }

    inner class InAppMessageViewHolder(
        private val binding: BstInAppMessageItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Overwritten on each bind, so a recycled holder reports the message it now shows. Before
         * the first bind they are null, which orEmpty below turns into empty strings.
         */
        private var campaignId: String? = null
        private var deepLink: String? = null
        private var destination: String? = null

        init {
            // Attached once per holder, when it is created. It reads the fields at tap time
            // instead of capturing one message.
            binding.root.setOnClickListener {
                clickListenerRef.get()?.onClick(
                    campaignId.orEmpty(),
                    deepLink.orEmpty(),
                    destination.orEmpty(),
                )
            }
        }

        fun bind(inAppMessage: InAppMessage) {
            campaignId = inAppMessage.campaignId
            deepLink = inAppMessage.deepLink
            destination = inAppMessage.destination
            onBind(binding.imageView, inAppMessage.imageUrl)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InAppMessage>() {
            // Rows match by campaignId alone, so two messages sharing a campaignId count as one
            // row. Matching rows are redrawn only when the messages differ by equals.
            override fun areItemsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem.campaignId == newItem.campaignId
            }

            override fun areContentsTheSame(oldItem: InAppMessage, newItem: InAppMessage): Boolean {
                return oldItem == newItem
            }
        }
    }
}
