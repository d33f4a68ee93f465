/*
 * Lets the user create a new project or edit an existing one by typing a name and picking a color
 * from a grid. Arguments read in onCreate choose the mode: a projectId other than -1 means
 * editing, otherwise a new project is built. Each premium status value decides which color set
 * fills the grid and seeds the header preview, and every color choice is written into the view
 * model's project through applyProjectColor. Text watchers show the save controls only while the
 * input passes their checks, and both save buttons share one listener that either updates the
 * stored project or saves a new one, then pops the back stack.
 */
package com.valnotor.app.fragment.project;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.ProjectColorAdapter;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.viewmodel.CreateProjectViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.fragment.timeline.ProjectsFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.ActionEditText;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.RightButtonTransparentActionBar;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

@SuppressLint("NonConstantResourceId")
public class CreateProjectFragment extends BoostedFragment {

    @BindView(R.id.projectActionBar)
    public RightButtonTransparentActionBar actionBar;
    @BindView(R.id.etProjectName)
    public ActionEditText etProjectName;
    @BindView(R.id.fbSave)
    public FloatingBottomButton fbSave;
    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;
    @BindView(R.id.tvHint)
    public TextView tvHint;
    @BindView(R.id.vgProjectHeader)
    public ViewGroup vgProjectHeader;
    @BindView(R.id.gvProjectColors)
    public GridView gvProjectColors;
    @BindView(R.id.vgClickArea)
    public ViewGroup vgClickArea;

    /**
     * Only read in edit mode, where it prefills the name field.
     */
    public String projectName;
    /**
     * Defaults to an empty string, so the ProjectsFragment check in onProjectSaved fails unless
     * the argument is supplied.
     */
    public String form = "";
    /**
     * -1 marks create mode; any other value is the id that edit mode updates.
     */
    public long projectId = -1;
    /**
     * Only consulted when projectId is not -1, where it replaces the grid's default color.
     */
    public int projectColor = -1;
    public CreateProjectViewModel projectViewModel;
    public NavController navController;
    public SettingsViewModel settingsViewModel;

    /**
     * Edit-mode watcher: a name that is blank after trimming hides both save controls and shows
     * the hint, and any other name shows them, whatever the color. For example "  " hides them and
     * " a " shows them.
     */
    public final TextWatcher editNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Не используется.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() == 0) {
                actionBar.getActionButton().setVisibility(View.GONE);
                fbSave.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                actionBar.getActionButton().setVisibility(View.VISIBLE);
                fbSave.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Не используется.
        }
    };

    /**
     * Create-mode watcher: besides a non-blank name it also needs the project's color to be
     * non-zero, the value applyProjectColor writes. Visibility is only recomputed on text changes,
     * so a color picked afterwards counts at the next keystroke.
     */
    public final TextWatcher createNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Не используется.
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            if (charSequence.toString().trim().length() == 0
                    || projectViewModel.project.getColor() == 0) {
                actionBar.getActionButton().setVisibility(View.GONE);
                fbSave.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                actionBar.getActionButton().setVisibility(View.VISIBLE);
                fbSave.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Оставляем пустым, так как изменения обрабатываются в onTextChanged
        }
    };

    /**
     * Runs for each premium status value: true selects one color array and false the other, and
     * the first entry of that array becomes the default color. The value is unboxed, so it must
     * not be null. The chosen color is marked selected in a new adapter, tinted onto the preview
     * and applied to the header, which also stores it in the project.
     */
    private void setupProjectColors(Boolean isHadSubscription) {
        int projectNewColorId;
        ProjectColorAdapter colorAdapter;
        if (isHadSubscription) {
            colorAdapter = new ProjectColorAdapter(gvProjectColors.getContext(), 2130903040);
            projectNewColorId = getResources().getIntArray(2130903040)[0];
        } else {
            colorAdapter = new ProjectColorAdapter(gvProjectColors.getContext(), 2130903041);
            projectNewColorId = getResources().getIntArray(2130903041)[0];
        }

        if (projectId != -1) {
            projectNewColorId = projectColor;
        }
        colorAdapter.selectColor(projectNewColorId);
        gvProjectColors.setAdapter(colorAdapter);
        ivProjectColor.setColorFilter(projectNewColorId);
        applyProjectColor(projectNewColorId);

        // The listener captures this adapter, so each later status value installs a fresh adapter
        // and listener together.
        gvProjectColors.setOnItemClickListener(
                (parent, view, position, id) -> onColorItemClick(colorAdapter, parent, view, position, id));
    }

    /**
     * Does for a tapped cell what setupProjectColors does for the default: the preview tint, the
     * adapter's selected index and the project's stored color all move to the item at position,
     * and notifyDataSetChanged makes the grid redraw its selection.
     */
    private void onColorItemClick(ProjectColorAdapter colorAdapter, AdapterView<?> parent, View view, int position, long id) {
        ivProjectColor.setColorFilter(colorAdapter.getItem(position));
        colorAdapter.selectedPosition = position;
        colorAdapter.notifyDataSetChanged();
        etProjectName.clearFocus();
        applyProjectColor(colorAdapter.getItem(position));
        AppUtils.hideKeyboard(etProjectName);
    }

    /**
     * Builds the header background, a top-to-bottom gradient from the chosen color blended with
     * project_header_blend into project_header_bottom. Storing color in the view model's project
     * here is what createNameWatcher and the save listener read later.
     */
    public void applyProjectColor(int color) {
        int blendedColor = AppUtils.blendColors(color,
                ContextCompat.getColor(vgProjectHeader.getContext(), R.color.project_header_blend));
        int[] colors = new int[]{blendedColor,
                ContextCompat.getColor(vgProjectHeader.getContext(), R.color.project_header_bottom)};
        GradientDrawable gradientDrawable =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadius(1f);
        // Alpha runs from 0 to 255, so 254 leaves the gradient just short of fully opaque.
        gradientDrawable.setAlpha(254);
        gradientDrawable.setDither(true);
        projectViewModel.project.setColor(color);
        vgProjectHeader.setBackground(gradientDrawable);
    }

    /**
     * On the keyboard's done action it drops focus and hides the keyboard. Returning false leaves
     * the event unconsumed, so the editor's default handling still runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            etProjectName.clearFocus();
            AppUtils.hideKeyboard(etProjectName);
        }
        return false;
    }

    /**
     * Shared by the action-bar button and the floating button. The name is stored as typed,
     * without the trim the watchers apply.
     */
    public final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            etProjectName.clearFocus();
            AppUtils.hideKeyboard(etProjectName);

            projectViewModel.project.setName(etProjectName.getText().toString());

            // Edit mode updates name and color by id and leaves at once. Create mode leaves only
            // once the save result is delivered to an observer tied to this fragment.
            if (projectId != -1) {
                projectViewModel.projectRepository.updateProjectDetails(projectId,
                        projectViewModel.project.getName(),
                        projectViewModel.project.getColor());
                navController.popBackStack();
            } else {
                projectViewModel.projectRepository.save(projectViewModel.project).observe(
                        CreateProjectFragment.this, project -> {
                            onProjectSaved(project);
                        });
            }
        }

        // When the screen was opened with form set to "ProjectsFragment", shows ProjectsFragment
        // as a dialog before popping this screen.
        private void onProjectSaved(Project project) {
            if ("ProjectsFragment".equals(form)) {
                showProjectsDialog();
            }
            navController.popBackStack();
        }
    };

    /**
     * Uses the no-title, full-screen dialog style and shows it through the parent fragment manager
     * with an empty tag.
     */
    public final void showProjectsDialog() {
        DialogFragment projectsFragment = new ProjectsFragment();
        projectsFragment.setStyle(
                DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog);
        projectsFragment.show(getParentFragmentManager(), "");
    }

    /**
     * Each argument is optional, and a missing key keeps the field's default. The premium observer
     * registered here ends in setupProjectColors, which touches bound views, so its values must
     * not arrive before onCreateView has bound them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectViewModel = getViewModel(CreateProjectViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        if (getArgsOrEmpty().containsKey("form")) {
            form = getArgsOrEmpty().getString("form");
        }
        if (getArgsOrEmpty().containsKey("KEY_PROJECT_ID")) {
            projectId = getArgsOrEmpty().getLong("KEY_PROJECT_ID");
        }
        if (getArgsOrEmpty().containsKey("KEY_PROJECT_NAME")) {
            projectName = getArgsOrEmpty().getString("KEY_PROJECT_NAME");
        }

        if (getArgsOrEmpty().containsKey("KEY_PROJECT_COLOR")) {
            projectColor = getArgsOrEmpty().getInt("KEY_PROJECT_COLOR");
        }

        getPremiumStatus().observe(this, this::setupProjectColors);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container. Binding then fills the @BindView fields that
        // every listener below uses.
        View view = inflater.inflate(
                R.layout.fragment_create_project, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the light status bar style while the screen is visible, but only if an activity is
     * attached.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            AppUtils.clearLightStatusBar(getActivity());
        }
    }

    /**
     * Resets the system bar colors on leaving, unless settingsViewModel.isEnabledSetting() returns
     * true.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!settingsViewModel.isEnabledSetting()) {
            AppUtils.setSystemBarColors(getActivity(), false, false, R.color.system_bar);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the view to sit inside a navigation host, because every exit path pops through
        // this controller.
        this.navController = Navigation.findNavController(view);

        actionBar.getActionButton().setText(R.string.save);
        // Save controls start hidden and the hint visible, until a watcher sees text that passes
        // its checks.
        actionBar.getActionButton().setVisibility(View.GONE);
        actionBar.getActionButton().setOnClickListener(saveClickListener);

        fbSave.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        fbSave.setOnClickListener(saveClickListener);

        // A debounced tap anywhere in the area moves focus back to the name field and opens the
        // keyboard.
        vgClickArea.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                etProjectName.clearFocus();
                AppUtils.focusAndShowKeyboard(etProjectName);
            }
        });

        etProjectName.setOnEditorActionListener((textView, actionId, event) -> onEditorAction(textView, actionId, event));

        // The watcher is attached before setText, so the prefilled name runs it at once and shows
        // the save controls when the stored name isn't blank.
        if (projectId != -1) {
            etProjectName.addTextChangedListener(editNameWatcher);
            etProjectName.setText(projectName);
        } else {
            etProjectName.addTextChangedListener(createNameWatcher);
        }

        etProjectName.clearFocus();
        AppUtils.focusAndShowKeyboard(etProjectName);

        // Back hides the keyboard before popping, so it doesn't stay open over the previous
        // screen.
        actionBar.ibBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                etProjectName.clearFocus();
                AppUtils.hideKeyboard(etProjectName);
                navController.popBackStack();
            }
        });
    }
}
