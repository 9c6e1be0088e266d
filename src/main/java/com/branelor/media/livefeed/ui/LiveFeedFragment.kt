/*
 * Shows the current section's live feed posts in a paged list. onCreateView inflates the screen
 * and attaches the view model to its binding. onViewCreated wires up the list, pull to refresh and
 * a load-state listener, then streams the view model's PagingData into the adapter. The adapter
 * outlives each view, so the listener added in onViewCreated is removed again in onDestroyView.
 */
package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livefeed.databinding.LiveFeedBindingImpl
import com.branelor.bralario.R
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedResponse
import forms.ui.ActionLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The live feed screen: the school's live feed posts, newest first, with pull to refresh (which
 * runs ActionLambda kind 2) and a text when there are none.
 */
class LiveFeedFragment : Fragment() {

    val viewModel: LiveFeedViewModel by viewModels()

    /**
     * viewModels() builds the view model through this factory, which wraps the default one in
     * Hilt's activity-level factory; it is first read when onCreateView touches viewModel, so the
     * activity is attached by then.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: LiveFeedBindingImpl

    private val adapter = PostsAdapter()

    /**
     * Holds the exact lambda instance that was registered, because removing it needs the same
     * reference.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.live_feed_fragment, container, false)
        binding = LiveFeedBindingImpl(view)
        // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { ActionLambda(2, this).invoke() }
        // Only the refresh state drives these views. Example: a refresh that ends with zero posts
        // gives NotLoading and itemCount 0, so the spinner stops and the empty text shows; a
        // failed refresh hides both.
        val listener: (CombinedLoadStates) -> Unit = { states ->
            val refresh = states.refresh
            binding.swipeRefresh.isRefreshing = refresh is LoadState.Loading
            binding.emptyText.isVisible = refresh is LoadState.NotLoading && adapter.itemCount == 0
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
        // Collected in the view's scope so it stops with the view; collectLatest drops an
        // unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.liveFeed.collectLatest { adapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    /** One row per post: its author and time, then its text, then its images (their alt text as description). */
    private class PostsAdapter : PagingDataAdapter<LiveFeedResponse, PostsAdapter.PostHolder>(DIFF) {
        class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
            val text: TextView = view.findViewById(R.id.tv_live_feed_post)
            val images: LinearLayout = view.findViewById(R.id.ll_live_feed_images)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder =
            PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false))

        /**
         * Example: when author and time are both present, the first line is "author · time" with
         * the status below it; with neither, ifEmpty gives null and the first line is dropped;
         * with nothing at all the text is empty.
         */
        override fun onBindViewHolder(holder: PostHolder, position: Int) {
            val post = getItem(position)
            holder.text.text = listOfNotNull(
                listOfNotNull(post?.author, post?.timeAgo).joinToString(" · ").ifEmpty { null },
                post?.status,
            ).joinToString("\n")
            // Holders are reused, so the previous post's images are cleared before this post's
            // images are added.
            holder.images.removeAllViews()
            post?.liveFeedImages.orEmpty().forEach { image ->
                holder.images.addView(ImageView(holder.images.context).apply {
                    adjustViewBounds = true
                    contentDescription = image.altText
                    Glide.with(this).load(image.url).into(this)
                })
            }
        }

        companion object {
            /**
             * Rows are matched by id and redrawn only when equals reports a change.
             */
            val DIFF = object : DiffUtil.ItemCallback<LiveFeedResponse>() {
                override fun areItemsTheSame(oldItem: LiveFeedResponse, newItem: LiveFeedResponse) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: LiveFeedResponse, newItem: LiveFeedResponse) = oldItem == newItem
            }
        }
    }
}
