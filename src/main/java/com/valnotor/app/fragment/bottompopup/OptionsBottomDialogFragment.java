/*
 * Abstract bottom sheet that renders an ordered list of OptionItem entries passed in the arguments
 * under "ARG_OPTION_ITEMS". onCreate reads the list, and onCreateView inflates the layout and
 * binds its views. onViewCreated first hides every optional header and the action button, then
 * walks the options in order. Item and delimiter entries add rows, while header and action-button
 * entries fill in and reveal their fixed views. Subclasses decide what a tap does by implementing
 * onOptionClick.
 */
package com.valnotor.app.fragment.bottompopup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.entity.OptionItem;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;

import java.util.ArrayList;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public abstract class OptionsBottomDialogFragment extends BoostedBottomSheetDialogFragment {

    @BindView(R.id.tvHeader)
    public TextView tvHeader;
    @BindView(R.id.llOptionsContainer)
    public LinearLayout llOptionsContainer;
    @BindView(R.id.ivColor)
    public ImageView ivColor;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.rlProjectHeader)
    public ViewGroup rlProjectHeader;
    @BindView(R.id.llTaskHeader)
    public ViewGroup llTaskHeader;
    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;
    @BindView(R.id.tvProjectName)
    public TextView tvProjectName;
    @BindView(R.id.tvTaskName)
    public TextView tvTaskName;
    @BindView(R.id.fbActionButton)
    public FloatingBottomButton fbActionButton;
    /**
     * List order is row order. Header and action-button entries do not take a row, so their
     * position in the list does not matter.
     */
    public ArrayList<OptionItem> options;

    public OptionsBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            options = getArguments().getParcelableArrayList("ARG_OPTION_ITEMS");
        }
        // Without an option list there is nothing to render, so the sheet closes itself.
        if(options == null){
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options_bottom_sheet_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each optional section stays hidden unless an option of its type appears in the list. For
        // example, a list with only ITEM entries shows just the rows.
        tvHeader.setVisibility(View.GONE);
        rlProjectHeader.setVisibility(View.GONE);
        llTaskHeader.setVisibility(View.GONE);
        fbActionButton.setVisibility(View.GONE);
        llOptionsContainer.removeAllViews();
        for (final OptionItem option : options) {
            // Each header type shares a single view. If the list holds two HEADER entries, the
            // second one's title overwrites the first.
            switch (option.type) {
                case ITEM: {
                    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.list_item_bottom_menu_text, llOptionsContainer, false);
                    textView.setText(option.position);
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_on_surface));
                    llOptionsContainer.addView(textView);
                    textView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            onOptionClick(option);
                        }
                    });
                    break;
                }
                case DISABLED_ITEM: {
                    // A disabled row is drawn in the hint colour but still gets a click listener.
                    final View itemView = getLayoutInflater().inflate(R.layout.list_item_bottom_menu_text, llOptionsContainer, false);
                    TextView textView = (TextView) itemView;
                    textView.setText(option.position);
                    textView.setTextColor(ContextCompat.getColor(llOptionsContainer.getContext(), R.color.color_hint));
                    llOptionsContainer.addView(textView);
                    // With a non-zero disabledMessageId, a tap shows that string as a long toast
                    // instead of calling onOptionClick. With 0, the tap still reaches
                    // onOptionClick, so the subclass must handle disabled options itself.
                    if (option.disabledMessageId != 0) {
                        textView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                Toast.makeText(itemView.getContext(), getString(option.disabledMessageId), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        textView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                onOptionClick(option);
                            }
                        });
                    }
                    break;
                }
                case DELIMITER: {
                    View delimiterView = getLayoutInflater().inflate(R.layout.list_item_delimiter, llOptionsContainer, false);
                    llOptionsContainer.addView(delimiterView);
                    break;
                }
                case HEADER: {
                    tvHeader.setText(option.titleId);
                    tvHeader.setVisibility(View.VISIBLE);
                    break;
                }
                case PROJECT_HEADER: {
                    // colorId is applied as a colour filter on the coloured marker image.
                    ivColor.setColorFilter(option.colorId);
                    tvName.setText(option.subtitle);
                    rlProjectHeader.setVisibility(View.VISIBLE);
                    break;
                }
                case TASK_HEADER: {
                    tvTaskName.setText(option.title);
                    ivProjectColor.setColorFilter(option.colorId);
                    tvProjectName.setText(option.subtitle);
                    llTaskHeader.setVisibility(View.VISIBLE);
                    break;
                }
                case ACTION_BUTTON: {
                    // The action button reuses option fields: flags sets the icon, extraFlags the
                    // text, and labelId becomes the button's view id.
                    fbActionButton.setIcon(option.flags);
                    fbActionButton.setColor(option.colorId);
                    fbActionButton.setText(option.extraFlags);
                    fbActionButton.setId(option.labelId);
                    fbActionButton.setVisibility(View.VISIBLE);
                    fbActionButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            onOptionClick(option);
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Called after a debounced tap on an ITEM row, a DISABLED_ITEM row without a message, or the
     * action button. It does not close the sheet by itself.
     */
    public abstract void onOptionClick(OptionItem option);

}
