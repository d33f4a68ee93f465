/*
 * Shows an export screen where the user picks a date interval and a set of projects, then writes
 * the matching time entries to a CSV file in the app's external files directory on a background
 * thread and offers that file through a share chooser. The selection lives in the fragment's
 * fields. It starts from defaults or saved state in onCreate, is written back in
 * onSaveInstanceState, and is changed by dialog results that arrive in onFragmentResult under
 * request codes 19 and 20. Each export posts a Result to a fresh LiveData whose observer starts
 * the chooser under request code 18. When the chooser returns, the file is deleted and a toast
 * reports the outcome.
 */
package com.valnotor.app.fragment.settings;

import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.viewmodel.ExportViewModel;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.observer.OneTimeObserver;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Objects;

import app.core.base.common.navigation.route.RouteIdProvider;
import com.app.core.common.datetime.UiHelpers;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.core.base.common.data.result.Result;
import app.common.core.export.csv.CsvWriter;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskTimeRow;
import core.common.data.model.entity.error.NoEntriesFoundException;
import core.base.feature.model.channel.ChannelId;
import core.base.feature.model.export.TimeEntryRow;
import core.base.feature.model.export.ExportColumn;
import core.framework.core.logging.Logger;

@SuppressLint("NonConstantResourceId")
public class ExportDataFragment extends BoostedFragment implements RouteIdProvider {

	@BindView(R.id.vg_projects_row)
	public ViewGroup vgProjectsRow;

	@BindView(R.id.vg_interval_row)
	public ViewGroup vgIntervalRow;

	@BindView(R.id.tv_export_data_warning)
	public TextView tvExportDataWarning;

	@BindView(R.id.actionbar)
	public DefaultActionBar actionBar;

	@BindView(R.id.sv_scroll_container)
	public ScrollViewContainer svScrollContainer;

	@BindView(R.id.fab_export)
	public FloatingBottomButton fbExportButton;

	@BindView(R.id.iv_projects_arrow)
	public ImageView ivProjectsArrow;

	@BindView(R.id.premium_tag)
	public TextView tvPremiumTag;

	@BindView(R.id.llProjectsContainer)
	public LinearLayout llProjectsContainer;

	@BindView(R.id.tvInterval)
	public TextView tvInterval;

	@BindView(R.id.tvSelectedProjects)
	public TextView tvSelectedProjects;

	public NavController navController;
	/**
	 * Start of the export interval. When a dialog result lacks the key, it falls back to six days
	 * before today, so with toDate at today the range covers seven calendar days.
	 */
	public LocalDate fromDate;
	public LocalDate toDate;
	/**
	 * String resource id of a preset period label shown before the date range; 0 means only the
	 * range is shown.
	 */
	public int dateLabelId;
	/**
	 * When true, the export queries by the archived flag and ignores selectedProjectIds; when
	 * false, selectedProjectIds is the filter passed to the repository.
	 */
	public boolean allProjectsSelected;
	public boolean exportArchived;
	/**
	 * Null at a fresh start and whenever updateSelectedProjects falls back to all projects.
	 */
	public long[] selectedProjectIds;

	public ExportViewModel exportViewModel;

	public ProjectViewModel projectViewModel;

	/**
	 * Observer callback for the project list LiveData; it appends one inflated row per project,
	 * tinted with the project's color and labelled with its name. It only appends, so
	 * updateSelectedProjects clears the container before each query, and a null list leaves the
	 * container as it is.
	 */
	private void addProjectViews(List<ProjectModel> projects) {
		if (projects != null) {
			for (Project project : projects) {
				LinearLayout projectItem = (LinearLayout) getLayoutInflater().inflate(R.layout.widget_project_item, null);
				ImageView projectColor = projectItem.findViewById(R.id.project_color_avatar);
				projectColor.setColorFilter(project.getColor());
				TextView projectName = projectItem.findViewById(R.id.project_name);
				projectName.setText(project.getName());
				llProjectsContainer.addView(projectItem);
			}
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Dialog results carry a Bundle, while the share chooser branch below is taken only when
		// no data comes back.
		if (data != null) {
			// Result of the export interval dialog
			if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
				// Dates travel as LocalDate.toString() text and are parsed back here; missing keys
				// fall back to a range from six days ago to today.
				this.fromDate = new LocalDate(data.getString("KEY_FROM_DATE", new LocalDate().minusDays(6).toString()));
				this.toDate = new LocalDate(data.getString("KEY_TO_DATE", new LocalDate().toString()));
				this.dateLabelId = data.getInt("KEY_DATE_LABEL_ID", 0);
				updateIntervalLabel(fromDate, toDate, dateLabelId);
			}

			// Result of the project selection dialog
			if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
				this.allProjectsSelected = data.getBoolean("KEY_ALL_PROJECTS_SELECTED");
				this.exportArchived = data.getBoolean("KEY_EXPORT_ARCHIVED");
				// With all projects chosen, the earlier id array is kept in the field;
				// updateSelectedProjects and the all-projects export do not read it in that case.
				if(!allProjectsSelected){
					selectedProjectIds = data.getLongArray("KEY_SELECTED_PROJECTS");
				}
				updateSelectedProjects(allProjectsSelected, exportArchived, selectedProjectIds);
			}
		} else if (requestCode == 18) {
			// Returned from sharing the exported file
			File exportFile = new File(requireActivity().getExternalFilesDir(null),
					   "boosted.csv");
			if (exportFile.exists()) {
				boolean deleted = exportFile.delete();
				if(deleted){
					Logger.debug(ChannelId.EXPORT, "Deleted old export file.");
				} else {
					Logger.warn(ChannelId.EXPORT, "Failed to delete old export file.");
				}
			}
			// RESULT_CANCELED shows no toast; OK shows success and any other code shows failure.
			if (resultCode == Activity.RESULT_OK) {
				AppUtils.showCustomToast(getContext(), R.string.export_success_title,
										 R.drawable.ic_notification_enabled_bold);
			} else if (resultCode != Activity.RESULT_CANCELED) {
				AppUtils.showCustomToast(getContext(), R.string.export_failed_title,
										 R.drawable.ic_notification_disabled_bold);
			}
		}
	}

	/**
	 * Refreshes the project summary row. For all projects it sets the label (with an archived
	 * variant) and clears the rows; otherwise it shows up to six project rows and notes how many
	 * more are selected.
	 */
	public final void updateSelectedProjects(boolean allProjectsSelected, boolean exportArchived, long[] selectedProjectIds) {
		if(allProjectsSelected) {
			this.tvSelectedProjects.setText(exportArchived ? R.string.all_caps_all_projects_and_archived : R.string.all_caps_all_projects);
			this.llProjectsContainer.removeAllViews();
		} else {
			if(this.selectedProjectIds != null && this.selectedProjectIds.length > 0){
				this.llProjectsContainer.removeAllViews();
				long[] idsForQuery;
				// Example: with 10 ids, the first 6 are queried and shown and the label reads the
				// "and x more" text with 4; with 6 or fewer, all are queried and the label is
				// cleared.
				if(this.selectedProjectIds.length > 6){
					idsForQuery = new long[6];
					System.arraycopy(selectedProjectIds, 0, idsForQuery, 0, 6);
					this.tvSelectedProjects.setText(getString(R.string.all_caps_and_x_more, Integer.toString(selectedProjectIds.length - 6)));
				} else {
					idsForQuery = selectedProjectIds;
					this.tvSelectedProjects.setText(null);
				}
				// A new LiveData replaces the view model's projectsList on each call, and rows
				// arrive later through addProjectViews.
				this.projectViewModel.projectsList = this.projectViewModel.repository.getProjectsByIds(idsForQuery);
				this.projectViewModel.projectsList.observe(this, this::addProjectViews);
			} else {
				// An empty or missing selection is treated as all projects without archived ones,
				// the same state as a fresh start.
				this.allProjectsSelected = true;
				this.exportArchived = false;
				this.selectedProjectIds = null;
			}
		}
	}

	public final void updateIntervalLabel(LocalDate fromDate, LocalDate toDate, int dateLabelId) {
		// Builds the label text, two spaces, then the range from DatePatterns.formatDateRange;
		// when the dateLabelId field is 0, only the range is shown.
		String prefix = this.dateLabelId != 0 ? getString(dateLabelId) + "  " : "";
		tvInterval.setText(String.format("%s%s", prefix,
										 DatePatterns.formatDateRange(fromDate, toDate)));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// View models are fetched before any view exists because updateSelectedProjects and the
		// export click handler read them.
		this.exportViewModel = getViewModel(ExportViewModel.class);
		this.projectViewModel = getViewModel(ProjectViewModel.class);
		// onSaveInstanceState writes every key, so these defaults apply only if a key is absent.
		if (savedInstanceState != null) {
			fromDate = new LocalDate(
					savedInstanceState.getString("KEY_FROM_DATE", new LocalDate().minusDays(6).toString()));
			toDate = new LocalDate(savedInstanceState.getString("KEY_TO_DATE", new LocalDate().toString()));
			dateLabelId = savedInstanceState.getInt("KEY_DATE_LABEL_ID", 0);
			allProjectsSelected = savedInstanceState.getBoolean("KEY_ALL_PROJECTS_SELECTED", true);
			exportArchived = savedInstanceState.getBoolean("KEY_EXPORT_ARCHIVED", true);
			selectedProjectIds = savedInstanceState.getLongArray("KEY_SELECTED_PROJECTS");
		} else {
			// Fresh state matches the "last 7 days" label and selects all projects without
			// archived ones.
			fromDate = UiHelpers.getDateDaysAgo(6);
			toDate = new LocalDate();
			dateLabelId = R.string.select_export_period_last_7_days;
			allProjectsSelected = true;
			exportArchived = false;
			selectedProjectIds = null;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_settings_export, container, false);
		// Binding here fills the @BindView fields before onViewCreated touches them.
		ButterKnife.bind(this, v);
		return v;
	}


	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// The LocalDate objects are stored as strings and rebuilt in onCreate. fromDate and toDate
		// must be non-null here.
		outState.putString("KEY_FROM_DATE", fromDate.toString());
		outState.putString("KEY_TO_DATE", toDate.toString());
		outState.putInt("KEY_DATE_LABEL_ID", dateLabelId);
		outState.putBoolean("KEY_ALL_PROJECTS_SELECTED", allProjectsSelected);
		outState.putBoolean("KEY_EXPORT_ARCHIVED", exportArchived);
		outState.putLongArray("KEY_SELECTED_PROJECTS", selectedProjectIds);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Stored so the warning link can navigate through getNavController.
		this.navController = Navigation.findNavController(view);
		// Mirrors the export button's icon horizontally.
		fbExportButton.getIcon().setScaleX(-1.f);
		// Init app bar
		svScrollContainer.setOnScrollTopListener(actionBar);

		// Show the selected interval
		updateIntervalLabel(fromDate, toDate, dateLabelId);

		// Link span
		String documentsUrl = getResources().getString(R.string.android_documents_url);
		// The URL is formatted into the warning text, and the span covers its first occurrence.
		// Example: if the URL starts at index 40 and has 25 characters, the span covers indices 40
		// to 65.
		String fullWarning = getResources()
				.getString(R.string.warning_saving_data_to_files, documentsUrl);
		SpannableStringBuilder ssb = new SpannableStringBuilder(fullWarning);
		// A tap on the linked part navigates to the nav_pro destination, but only once
		// navController has been set above.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if (getNavController(ExportDataFragment.this) != null) {
					getNavController(ExportDataFragment.this).navigate(R.id.nav_pro, null, AppUtils.createNavOptions());
				}
			}
		};
		ssb.setSpan(clickableSpan, fullWarning.indexOf(documentsUrl),
					fullWarning.indexOf(documentsUrl) + documentsUrl.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvExportDataWarning.setText(ssb);
		// LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
		// the tap flash.
		tvExportDataWarning.setMovementMethod(LinkMovementMethod.getInstance());
		tvExportDataWarning.setHighlightColor(Color.TRANSPARENT);

		// Runs after binding so a restored subset selection repopulates its rows.
		updateSelectedProjects(allProjectsSelected, exportArchived, selectedProjectIds);

		// Premium users see the selector arrow; other users see the premium tag instead.
		getPremiumStatus().observe(getViewLifecycleOwner(), isPremium -> {
			ivProjectsArrow.setVisibility(isPremium ? View.VISIBLE : View.GONE);
			tvPremiumTag.setVisibility(isPremium ? View.GONE : View.VISIBLE);
		});

		// Setup onClick listeners
		fbExportButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// The encoder turns each TaskTimeRow into CSV cells. requireNonNull stops on the
				// main thread before any background work starts.
				final TimeEntryRow encoder = exportViewModel
						.encoder;
				final Application application = exportViewModel
						.getApplication();
				Objects.requireNonNull(encoder);
				final MutableLiveData<Result<File>>
						resultData;
				// Each click creates its own LiveData, so a result from an earlier export cannot
				// reach this click's observer. Work runs on AsyncTask's shared executor, and
				// postValue hands the Result back to the main thread.
				if (allProjectsSelected) {
					resultData = new MutableLiveData<>();
					AsyncTask.execute(() -> exportAllProjects(resultData, application, encoder));
				} else {
					resultData = new MutableLiveData<>();
					AsyncTask.execute(() -> exportSelectedProjects(resultData, application, encoder));
				}
				// Watches resultData and passes the posted Result to handleExportResult.
				new OneTimeObserver<>(
						resultData, outcome -> handleExportResult(outcome, application));
			}

			// Success means a non-null file that exists. The chooser starts under code 18, so
			// onFragmentResult deletes the file afterwards. Failures pick their toast by error
			// type.
			private void handleExportResult(Result<File>
					                                exportTimeEntriesOutcome, Application application) {
				if (exportTimeEntriesOutcome.data != null && exportTimeEntriesOutcome.data.exists()) {
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					// Attach the CSV file
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						shareIntent.putExtra(Intent.EXTRA_STREAM,
											 FileProvider.getUriForFile(application,
																		"com.valnotor.app.sharefileprovider",
																		exportTimeEntriesOutcome.data));
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						shareIntent.putExtra(Intent.EXTRA_STREAM,
											 Uri.fromFile(exportTimeEntriesOutcome.data));
					}
					shareIntent.setType("text/csv");
					// If the fragment has lost its activity by the time the result arrives, no
					// chooser is shown.
					if (getActivity() != null) {
						startActivityForResult(Intent.createChooser(shareIntent,
						                                            getActivity().getString(
								                                            R.string.share_file_title)),
						                       18);
					}
				} else {
					if(exportTimeEntriesOutcome.error instanceof NoEntriesFoundException){
						AppUtils.showCustomToast(getContext(), R.string.export_failed_nothing_found,
								R.drawable.ic_notification_disabled_bold);
					} else {
						AppUtils.showCustomToast(getContext(), R.string.export_failed,
								R.drawable.ic_notification_disabled_bold);
					}
				}
			}

			// Runs on a background thread and reads fromDate, toDate and selectedProjectIds when
			// it runs, not when the click happened. An empty result posts NoEntriesFoundException,
			// and any thrown exception is posted as the Result's error.
			private void exportSelectedProjects(MutableLiveData<Result<File>> resultData,
			                                    Application application,
			                                    TimeEntryRow encoder) {
				try {
					List<TaskTimeRow> entries =
							exportViewModel.timelineRepository.getSummariesByIds(fromDate, toDate, selectedProjectIds);
					if(entries.isEmpty()) {
						resultData.postValue(new Result<>(new NoEntriesFoundException()));
					} else {
						File csv =
								new File(application.getExternalFilesDir(null), "boosted.csv");
						// FileWriter truncates an existing file, so a repeated export overwrites
						// the earlier contents.
						csv.createNewFile();
						FileWriter fwriter = new FileWriter(csv);
						ExportColumn[] values =
								ExportColumn.values();
						// The header takes the string resources of the first nine ExportColumn
						// constants, so the enum must have at least nine.
						String[] headers = new String[9];
						for (int i = 0; i < 9; i++) {
							headers[i] = application.getString(values[i].resIds);
						}
						CsvWriter writer = new CsvWriter(fwriter);
						writer.writeLine(headers);
						for (TaskTimeRow item : entries) {
							writer.writeLine(encoder.toCells(item, false));
						}
						// Closing before posting means the share step never gets a file that is
						// still open for writing.
						writer.close();
						// The Result starts with a null error and then receives the file as its
						// data.
						Result<File> fileData =
								new Result<>(null);
						fileData.data = csv;
						resultData.postValue(fileData);
					}
				} catch (Exception e) {
					e.printStackTrace();
					resultData.postValue(new Result<>(e));
				}
			}

			// Same CSV steps as exportSelectedProjects, except that rows come from getSummaries
			// filtered by exportArchived, the Result also goes to encoder.tracker, and exceptions
			// are posted without printing.
			private void exportAllProjects(MutableLiveData<Result<File>> resultData,
			                               Application application,
			                               TimeEntryRow encoder) {
				try {
					List<TaskTimeRow> entries =
							exportViewModel.timelineRepository.getSummaries(fromDate, toDate, exportArchived);
					if(entries.isEmpty()) {
						resultData.postValue(new Result<>(new NoEntriesFoundException()));
					} else {
						File csv =
								new File(application.getExternalFilesDir(null), "boosted.csv");
						csv.createNewFile();
						FileWriter fwriter = new FileWriter(csv);
						ExportColumn[] values =
								ExportColumn.values();
						String[] headers = new String[9];
						for (int i = 0; i < 9; i++) {
							headers[i] = application.getString(values[i].resIds);
						}
						CsvWriter writer = new CsvWriter(fwriter);
						writer.writeLine(headers);
						for (TaskTimeRow item : entries) {
							writer.writeLine(encoder.toCells(item, false));
						}
						writer.close();
						Result<File> fileData =
								new Result<>(null);
						fileData.data = csv;
						// This path also hands the result to encoder.tracker before notifying the
						// observer.
						encoder.tracker.exportFile(fileData);
						resultData.postValue(fileData);
					}
				} catch (Exception e) {
					resultData.postValue(new Result<>(e));
				}
			}
		});

		vgIntervalRow.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// The current dates are passed so the dialog opens on them; target code 19 routes
				// its result to the interval branch of onFragmentResult.
				ExportIntervalFragment intervalFragment = new ExportIntervalFragment();
				Bundle args = new Bundle();
				if (fromDate != null && toDate != null) {
					args.putString("KEY_FROM_DATE", fromDate.toString());
					args.putString("KEY_TO_DATE", toDate.toString());
				}
				intervalFragment.setArguments(args);
				intervalFragment.setTargetFragment(ExportDataFragment.this, 19);
				intervalFragment.show(getParentFragmentManager(), null);
			}
		});

		vgProjectsRow.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// A premium value that has not arrived yet counts as not premium, and those users
				// are sent to the main screen instead of the selector.
				boolean premium = getPremiumStatus().getValue() != null && getPremiumStatus().getValue();
				if(premium){
					SelectMultipleProjectsFragment projectFragment = new SelectMultipleProjectsFragment();
					Bundle args = new Bundle();
					args.putBoolean("KEY_ALL_PROJECTS_SELECTED", allProjectsSelected);
					args.putBoolean("KEY_EXPORT_ARCHIVED", exportArchived);
					// Ids are sent only for a subset selection; with all projects, the dialog
					// receives just the two flags.
					if(!allProjectsSelected){
						args.putLongArray("KEY_SELECTED_PROJECTS", selectedProjectIds);
					}
					projectFragment.setArguments(args);
					projectFragment.setTargetFragment(ExportDataFragment.this, 20);
					projectFragment.show(getParentFragmentManager(), null);
				} else {
					UiHelpers.navigateToMain(requireActivity());
				}
			}
		});
	}

	@Override
	public int getCode() {
		return R.id.nav_export_data;
	}

	/**
	 * Returns null until onViewCreated has run.
	 */
	public static NavController getNavController(ExportDataFragment fragment) {
		return fragment.navController;
	}

}
