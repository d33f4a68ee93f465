/*
 * Bottom sheet that lets the user pick an integer with a NumberPicker. The title resource,
 * minimum, maximum and starting value come from the arguments through getArgsOrEmpty. On save, the
 * chosen value and the caller's request id go back through setResult and the sheet closes. The
 * current pick is saved across recreation.
 */
package com.valnotor.app.fragment.bottompopup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.shawnlin.numberpicker.NumberPicker;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class SelectNumberBottomSheetFragment extends BoostedBottomSheetDialogFragment {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.npNumberPicker)
    public NumberPicker npNumberPicker;
    @BindView(R.id.tvSaveBtn)
    public TextView tvSaveBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_number_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored so a recreated sheet restores the user's current pick instead of the argument's
        // starting value.
        outState.putInt("KEY_SELECTED_NUMBER", npNumberPicker.getValue());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing minimum reads as 0 and a missing maximum as 99. For example, arguments holding
        // only KEY_NUMBER_MIN = 1 give a range of 1 to 99.
        tvTitle.setText(getArgsOrEmpty().getInt("KEY_TITLE_ID"));
        npNumberPicker.setMinValue(getArgsOrEmpty().getInt("KEY_NUMBER_MIN"));
        npNumberPicker.setMaxValue(getArgsOrEmpty().getInt("KEY_NUMBER_MAX", 99));
        // On first creation the argument value is used. After recreation the saved value wins.
        if(savedInstanceState == null) {
            npNumberPicker.setValue(getArgsOrEmpty().getInt("KEY_SELECTED_NUMBER"));
        }else{
            npNumberPicker.setValue(savedInstanceState.getInt("KEY_SELECTED_NUMBER"));
        }
        tvSaveBtn.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                Bundle result = new Bundle();
                // The request id is echoed back so the receiver can tell which request this answer
                // belongs to. A missing id reads as 0.
                result.putInt("KEY_REQUEST_ID",getArgsOrEmpty().getInt("KEY_REQUEST_ID"));
                result.putInt("KEY_SELECTED_NUMBER", npNumberPicker.getValue());
                // -1 is the same value as Activity.RESULT_OK.
                setResult(-1, result);
                dismiss();
            }
        });
    }
}
