/*
 * A bottom sheet offering three theme choices. Each option's click handler passes its ThemeMode to
 * selectTheme, which puts it in a result bundle under "KEY_SELECTED_THEME", reports RESULT_OK and
 * dismisses the sheet. The three text views are bound from the layout in onCreateView, so they
 * exist by the time onViewCreated attaches the listeners.
 */
package com.valnotor.app.fragment.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.data.local.database.room.model.ThemeMode;

public class SelectThemeFragment extends BoostedBottomSheetDialogFragment {

    @BindView(R.id.tvAuto)
    public TextView tvAuto;
    @BindView(R.id.tvDark)
    public TextView tvDark;
    @BindView(R.id.tvLight)
    public TextView tvLight;

    /**
     * The ThemeMode enum is stored as a Serializable, so the receiver must read it back with
     * getSerializable and cast it.
     */
    public final void selectTheme(ThemeMode themeMode) {
        Bundle data = new Bundle();
        data.putSerializable("KEY_SELECTED_THEME", themeMode);
        setResult(Activity.RESULT_OK, data);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.a_select_theme_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listeners
        tvAuto.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                selectTheme(ThemeMode.AUTO);
            }
        });
        tvDark.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                selectTheme(ThemeMode.DARK);
            }
        });
        tvLight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                selectTheme(ThemeMode.LIGHT);
            }
        });
    }
}
