/*
 * Shows a bottom sheet with a fixed list of navigation entries. The entry whose id matches the
 * value from listener.getCode() is drawn in the primary colour. Tapping any other entry navigates
 * through the hosting activity's NavController and then closes the sheet. onCreateView inflates
 * the layout and binds llItemsContainer. onViewCreated reads the listener and rebuilds every row,
 * so setListener must be called before the view is created.
 */
package com.valnotor.app.fragment.bottompopup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.data.local.database.room.model.DrawerItem;
import app.data.local.database.room.model.DrawerItem.DrawerItemType;
import core.framework.core.logging.LogCategory;
import core.framework.core.logging.Logger;
import core.shared.shared.shared.navigation.NavigationHelper;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.core.base.common.navigation.NavControllerProvider;
import app.core.base.common.navigation.route.RouteIdProvider;

public class MenuBottomSheetFragment extends BoostedBottomSheetDialogFragment {

    @BindView(R.id.llItemsContainer)
    public LinearLayout llItemsContainer;
    /**
     * Read only in onViewCreated. A listener set after that has no effect until the view is
     * created again. When it is null, R.id.not_defined is used, so no entry is highlighted.
     */
    public RouteIdProvider listener;

    public void setListener(@Nullable RouteIdProvider listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_bottom_sheet_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the anonymous click listeners below, so it is assigned exactly once in each
        // branch.
        int selectedId;
        if (listener != null) {
            selectedId = listener.getCode();
        } else {
            selectedId = R.id.not_defined;
        }
        // Clearing first keeps rows from being duplicated when the view is created again for the
        // same container.
        llItemsContainer.removeAllViews();
        final List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(R.id.nav_profile, R.string.title_profile, false, false));
        items.add(new DrawerItem(R.id.nav_menu, R.string.action_menu, false, false));
        items.add(new DrawerItem(R.id.nav_notifications, R.string.title_notifications, true, false));
        items.add(new DrawerItem(R.id.nav_help, R.string.title_help, false, false));
        items.add(new DrawerItem());
        items.add(new DrawerItem(R.id.nav_settings, R.string.title_title_settings, false, false));
        // Items whose type is neither ICON_ITEM nor DELIMITER add no view at all.
        for (int index = 0; index < items.size(); index++) {
            DrawerItem item = items.get(index);
            // iconRes serves both as the id compared with the current route and as the navigation
            // destination passed to NavigationHelper.
            if (item.type == DrawerItemType.ICON_ITEM) {
                ViewGroup itemView = (ViewGroup) getLayoutInflater().inflate(R.layout.list_item_popup_menu, llItemsContainer, false);
                TextView tvBadge = itemView.findViewById(R.id.tvBadge);
                TextView tvItem = itemView.findViewById(R.id.tvItem);
                // Removes any drawables the row layout declares, so each row shows only its label.
                tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvItem.setText(getString(item.labelRes));
                tvItem.setTextColor(ContextCompat.getColor(requireContext(), selectedId == item.iconRes ? R.color.color_primary : R.color.color_on_surface));
                // The selected entry gets a null listener, so tapping the current destination does
                // nothing and the sheet stays open.
                View.OnClickListener clickListener = selectedId == item.iconRes ? null : new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        if (requireActivity() instanceof NavControllerProvider) {
                            NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
                            if (navController != null) {
                                // With no known route the method returns before dismiss(), so the
                                // sheet stays open. When the activity is not a
                                // NavControllerProvider, or it has no NavController, the sheet is
                                // dismissed without navigating.
                                if (selectedId == R.id.not_defined) {
                                    Logger.debug(LogCategory.NAVIGATION, "navigation = false,itemIds not_defined");
                                    return;
                                }
                                boolean success = NavigationHelper.navigate(item.iconRes, navController, null);
                                Logger.debug(LogCategory.NAVIGATION, "navigation =" + success);
                            }
                        }

                        dismiss();
                    }
                };
                itemView.setOnClickListener(clickListener);
                // The badge is visible only when the item's visible flag is true.
                tvBadge.setVisibility(item.visible ? View.VISIBLE : View.GONE);
                llItemsContainer.addView(itemView);
            } else if (item.type == DrawerItemType.DELIMITER) {
                View delimiterView = getLayoutInflater().inflate(R.layout.view_delimiter, llItemsContainer, false);
                llItemsContainer.addView(delimiterView);
            }
        }
    }
}
