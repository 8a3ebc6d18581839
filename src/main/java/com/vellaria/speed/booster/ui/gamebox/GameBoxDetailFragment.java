/*
 * Shows the game box: three single-game slots, a grid of games ending in an add tile, a launch
 * count and a native ad. A GameBoxViewModel scoped to the activity, the same instance
 * AddGameDialog gets, supplies LiveData that the slot binders, updateGameList and showLaunchCount
 * observe. Every tap on a game goes through launchGame, which opens GameBoosterActivity and
 * records the launch a second later. The binding is made in onCreateView, the adapter and ad are
 * wired in onViewCreated, and the observers attach in onActivityCreated, so an adapter always
 * exists before list data arrives.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.speed.booster.databinding.FragmentGameboxBinding;
import com.vellaria.speed.booster.databinding.ItemGameAppBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.DebouncedClickListener;
import com.vellaria.speed.booster.ui.common.OnItemClickListener;
import com.vellaria.speed.booster.util.Analytics;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DimensionUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.glide.GlideHelper;

import java.util.List;

import javax.inject.Inject;

public class GameBoxDetailFragment extends BaseFragment implements Injectable {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set in onActivityCreated, which runs before onResume and any click, so those paths use it
     * without a null check.
     */
    private GameBoxViewModel viewModel;
    private BindingHolder<GameListAdapter> gameListAdapter;

    /**
     * Created in onCreateView and never reassigned; delayed and ad callbacks still check both the
     * holder and getItem() for null before touching views.
     */
    private BindingHolder<FragmentGameboxBinding> binding;

    /**
     * Set true by launchGame and cleared in onResume; no other code shown reads it.
     */
    private boolean launchedGame = false;

    /**
     * Observes the saved app. A null model resets the name, puts back the placeholder icon and
     * removes the click listener, so an empty slot cannot launch a stale game.
     */
    private void bindGameSlot1(@Nullable InstalledAppModel model) {
        if (model == null) {
            binding.getItem().tvLastAdd.setText("");
            binding.getItem().imgLastAdd.setImageResource(R.drawable.app_placeholder);
            // Clearing the listener matters because the non-null branch installs one that captures
            // the previous model.
            binding.getItem().lyLastAdd.setOnClickListener(null);
        } else {
            binding.getItem().tvLastAdd.setText(model.getName());

            GlideHelper.with(this)
                    .load(model.applicationInfo())
                    .placeholder(R.drawable.app_placeholder)
                    .into(binding.getItem().imgLastAdd);

            binding.getItem().lyLastAdd.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    launchGame(model);
                }
            });
        }
    }

    /**
     * Observes the most-used app (see onActivityCreated), even though its views are named
     * lyLastGame; null is handled the same way as in slot 1.
     */
    private void bindGameSlot2(@Nullable InstalledAppModel model) {
        if (model == null) {
            binding.getItem().tvLastGameName.setText("");
            binding.getItem().imgLastGame.setImageResource(R.drawable.app_placeholder);
            binding.getItem().lyLastGame.setOnClickListener(null);
        } else {
            binding.getItem().tvLastGameName.setText(model.getName());

            GlideHelper.with(this)
                    .load(model.applicationInfo())
                    .placeholder(R.drawable.app_placeholder)
                    .into(binding.getItem().imgLastGame);

            binding.getItem().lyLastGame.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    launchGame(model);
                }
            });
        }
    }

    /**
     * Observes the last-used app, even though its views are named lyMostPlay; null is handled the
     * same way as in slot 1.
     */
    private void bindGameSlot3(@Nullable InstalledAppModel model) {
        if (model == null) {
            binding.getItem().tvMostGameName.setText("");
            binding.getItem().imgMostGame.setImageResource(R.drawable.app_placeholder);
            binding.getItem().lyMostPlay.setOnClickListener(null);
        } else {
            binding.getItem().tvMostGameName.setText(model.getName());

            GlideHelper.with(this)
                    .load(model.applicationInfo())
                    .placeholder(R.drawable.app_placeholder)
                    .into(binding.getItem().imgMostGame);

            binding.getItem().lyMostPlay.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    launchGame(model);
                }
            });
        }
    }

    /**
     * Opens the booster for the game's package, flags the launch and tells the view model. The
     * launch is recorded only after a 1000 ms delay through recordGameLaunch. That method checks
     * the view and context when it fires and skips the record if the fragment has lost them by
     * then.
     */
    private void launchGame(InstalledAppModel installedAppModel) {
        Analytics.logFirebaseEvent("\u52a0\u901f\u6e38\u620f\u6b21\u6570");
        ThreadUtils.postDelayed(() -> recordGameLaunch(installedAppModel), 1000);
        GameBoosterActivity.start(getContext(), installedAppModel.getPackageName());
        launchedGame = true;
        viewModel.placeholder();
    }

    /**
     * The predicate lets the ad view ask whether this fragment is currently RESUMED.
     */
    private void setupAd() {
        binding.getItem().nativeView.setPredicate(this::isLifecycleResumed);

        binding.getItem().nativeView.setCallback(new NativeViewMulti.CallbackAdapter() {
            @Override
            public void onFirstShowAd() {
                super.onFirstShowAd();

                if (binding != null && binding.getItem() != null) {
                    binding.getItem().lyAdContainer.setVisibility(View.VISIBLE);
                    // Posts the resize to the container's queue so it runs after the visibility
                    // change rather than in the middle of the ad callback.
                    binding.getItem().lyAdContainer.post(this::resizeAdContainer);
                }
            }

            private void resizeAdContainer() {
                // Needed because the posted runnable can run after the view has gone.
                if (binding == null || binding.getItem() == null) {
                    return;
                }
                try {
                    int screenW = DimensionUtils.getScreenWidth(getContext());

                    // Worked example: with screenW 1080, dp(9) = 27, dp(76) = 228 and dp(232) =
                    // 696, cl = 1053 and w = (int)(0.6 × 1053) = 631.
                    int cl = (screenW - DimensionUtils.dpToPx(getContext(), 9));
                    int w = (int) (0.6 * cl);

                    // max(631, 696) = 696, and 696 / 1.91f ≈ 364.4, so h = (int)(228 + 364.4) =
                    // 592. The 232 floor keeps h from shrinking on narrow screens.
                    int h = (int) (DimensionUtils.dpToPx(getContext(), 76) +
                            Math.max(w, DimensionUtils.dpToPx(getContext(), 232)) / 1.91f);

                    // Only the bottom padding carries h; the other three sides are set to zero.
                    binding.getItem().lyContent.setPadding(0, 0, 0, h);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onClickedAd() {
                super.onClickedAd();
            }
        });
    }

    /**
     * Runs from the delayed post in launchGame. It bails out if the view or context is gone so
     * that a detached fragment does not touch the view model.
     */
    private void recordGameLaunch(InstalledAppModel model) {
        if (binding.getItem() == null || getContext() == null) {
            return;
        }
        viewModel.recordLaunch(model);
    }

    /**
     * Also reached through a 300 ms delayed post from onResume, hence the re-check of the binding.
     */
    private void loadAd() {
        if (binding != null && binding.getItem() != null) {
            binding.getItem().nativeView.fetchAd();
        }
    }

    /**
     * Clears the title, installs the toolbar as the activity's action bar and shows the up arrow.
     * A failure, for example a null action bar, is printed and the toolbar is left as far as it
     * got.
     */
    private void setupToolbar() {
        try {
            binding.getItem().toolBar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.getItem().toolBar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to getActivity() rather than to this fragment, so AddGameDialog, which does the
        // same, shares this instance, and its saves reach these observers.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(GameBoxViewModel.class);

        // The list observer is registered before the load is requested.
        viewModel.getScannedApps().observe(getViewLifecycleOwner(), this::updateGameList);
        viewModel.loadInstalledApps();

        // The slot mapping is last-used to slot 3, most-used to slot 2 and saved to slot 1.
        viewModel.getLastUsedApp().observe(getViewLifecycleOwner(), this::bindGameSlot3);
        viewModel.getMostUsedApp().observe(getViewLifecycleOwner(), this::bindGameSlot2);
        viewModel.getSavedApp().observe(getViewLifecycleOwner(), this::bindGameSlot1);

        viewModel.getBoostScoreData().observe(getViewLifecycleOwner(), this::showLaunchCount);

        // Adds the shortcut directly, without going through the tutorial dialog.
        binding.getItem().btnOneTap.setOnClickListener(this::onShortcutClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = new BindingHolder<>(this, FragmentGameboxBinding.inflate(inflater, container, false));
        return binding.getItem().getRoot();
    }

    /**
     * Detaches the ad callback so the ad view no longer calls into this fragment's binding after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.getItem() != null) {
            binding.getItem().nativeView.setCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from GameBoosterActivity, so the slots and
        // count can reflect the launch just made.
        viewModel.refreshUsageStats();
        if (launchedGame) {
            launchedGame = false;
        }

        try {
            // Non-VIP users only; the fetch is delayed 300 ms, and loadAd re-checks the binding
            // when it runs.
            if (binding != null && !AppSettings.isVip(getContext())) {
                ThreadUtils.postDelayed(() -> loadAd(), 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        // Game taps go to launchGame; the trailing add tile opens AddGameDialog.
        gameListAdapter = new BindingHolder<>(this, new GameListAdapter(new GameListAdapter.GameListListener() {
            @Override
            public void onSelected(InstalledAppModel installedAppModel) {
                launchGame(installedAppModel);
            }

            @Override
            public void onAddClicked() {
                AddGameDialog.show(getFragmentManager());
            }
        }));

        binding.getItem().recyclerView.setNestedScrollingEnabled(false);
        binding.getItem().recyclerView.setAdapter(gameListAdapter.getItem());
        // Runs after the binding exists, because setupAd dereferences nativeView immediately.
        setupAd();
    }

    private boolean isLifecycleResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * The raw List is passed unchecked; its elements are treated as InstalledAppModel when bound.
     */
    private void updateGameList(List list) {
        gameListAdapter.getItem().setItems(list);
    }

    private void showLaunchCount(Integer integer) {
        // String.valueOf on a null Integer yields the text "null".
        binding.getItem().tvOptimizeValue.setText(String.valueOf(integer));
    }

    private void onShortcutClick(View view) {
        ShortcutDialog.addGameShortcut(getContext());
    }

    public static GameBoxDetailFragment newInstance() {
        return new GameBoxDetailFragment();
    }

    /**
     * Holds the item binding so onBindViewHolder can reach the icon and name views.
     */
    static class GameListViewHolder extends RecyclerView.ViewHolder {
        private ItemGameAppBinding binding;

        GameListViewHolder(ItemGameAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Lists the games and then one add tile in the last position. getItemCount is items.size() +
     * 1, or 1 when items is null. For example, with three games, positions 0 to 2 are games and
     * position 3 is the tile.
     */
    static class GameListAdapter extends RecyclerView.Adapter<GameListViewHolder> {
        /**
         * onSelected receives a tapped game; onAddClicked is fired by the trailing tile.
         */
        interface GameListListener extends OnItemClickListener<InstalledAppModel> {
            void onAddClicked();
        }

        private final GameListListener listener;
        private List<InstalledAppModel> items;

        private GameListAdapter(GameListListener listener) {
            this.listener = listener;
        }

        private void onAddFooterClick(View view) {
            if (this.listener != null) {
                this.listener.onAddClicked();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull GameListViewHolder holder, int position) {
            // Checked before items.get, so the tile position never indexes the list. When items is
            // null the count is 1, so only the tile binds and items is never touched.
            if (getItemCount() - 1 == position) {
                // Every bind sets the listener again, so a recycled holder that showed a game now
                // opens the add dialog instead.
                holder.itemView.setOnClickListener(this::onAddFooterClick);
                holder.binding.imgIcon.setImageResource(R.drawable.game_add_item_icon);
                holder.binding.tvName.setText(R.string.game_add_tips);
                return;
            }

            InstalledAppModel model = items.get(position);
            // The listener captures this position's model; rebinding replaces it, so recycled rows
            // never launch a previous game.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onSelected(model);
                    }
                }
            });

            holder.binding.tvName.setText(model.getAppName());
            Glide.with(holder.binding.getRoot().getContext())
                    .load(model.getApplicationInfo())
                    .apply(RequestOptions.placeholderOf(R.drawable.app_placeholder))
                    .into(holder.binding.imgIcon);
        }

        @NonNull
        @Override
        public GameListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GameListViewHolder(ItemGameAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * Keeps a reference to the given list rather than copying it, and rebinds every row.
         */
        void setItems(List<InstalledAppModel> data) {
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? 1 + items.size() : 1;
        }
    }
}
