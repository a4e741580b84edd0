/*
 * Reads the whole region tree from the assets each time the dialog is built and shows province,
 * city and district names on three NumberPickers. The selection is never stored: province() and
 * city() derive it from the pickers' current values, so a wheel is refilled whenever a wheel above
 * it moves. The positive button reads all three wheels at the moment it is pressed.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.NumberPicker;

import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.model.WheelModel;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks province, city and district of region_data.json on three wheels. On the info screen it
 * posts WriteLocationEvent with their codes; on the profile screen (isModify) it saves them on the
 * account through the screen's presenter.
 */
public class ChooseRegionDialogFragment extends DialogFragment {
    /**
     * Filled in onCreateDialog; province() and city() index into it with the picker values.
     */
    private List<WheelModel.Province> provinces;
    private NumberPicker npProvince;
    private NumberPicker npCity;
    private NumberPicker npDistrict;

    public static ChooseRegionDialogFragment newInstance(boolean isModify) {
        ChooseRegionDialogFragment fragment = new ChooseRegionDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isModify", isModify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A read failure turns into an IllegalStateException, so the dialog is never built without
        // data.
        try (InputStreamReader reader = new InputStreamReader(getActivity().getAssets().open("region_data.json"), "UTF-8")) {
            provinces = new Gson().fromJson(reader, WheelModel.class).root.province;
        } catch (IOException e) {
            throw new IllegalStateException("region_data.json", e);
        }
        View view = View.inflate(getActivity(), R.layout.dialog_choose_region, null);
        npProvince = view.findViewById(R.id.npProvince);
        npCity = view.findViewById(R.id.npCity);
        npDistrict = view.findViewById(R.id.npDistrict);
        fill(npProvince, provinces);
        // fill leaves each wheel at index 0, so the first fill shows the first province's cities
        // and the first city's districts.
        fill(npCity, province().city);
        fill(npDistrict, city().district);
        // fill resets the city wheel to 0 before the districts are refilled, so city() already
        // points at the new province's first city.
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(npCity, province().city);
            fill(npDistrict, city().district);
        });
        npCity.setOnValueChangedListener((picker, oldVal, newVal) -> fill(npDistrict, city().district));
        boolean isModify = getArguments().getBoolean("isModify");
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择所在地")
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    // zipcode is taken as the district code sent in both branches.
                    String district = city().district.get(npDistrict.getValue()).zipcode;
                    if (isModify) {
                        Map<String, String> region = new HashMap<>();
                        region.put("provinceid", province().prcode);
                        region.put("cityid", city().ctcode);
                        region.put("districtid", district);
                        ((ModifyDataActivity) getActivity()).presenter.modifyUserInfo(region);
                    } else {
                        EventBus.getDefault().post(new WriteLocationEvent(province().prcode, city().ctcode, district));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Reads the province wheel's current position, so the result follows what is shown.
     */
    private WheelModel.Province province() {
        return provinces.get(npProvince.getValue());
    }

    private WheelModel.City city() {
        return province().city.get(npCity.getValue());
    }

    /**
     * The displayed values are cleared first so the old label array is never checked against the
     * new range. The new array is set only after min and max fit it: 3 districts give range 0 to 2
     * and labels names[0] to names[2]. An empty list would give a max of -1, which NumberPicker
     * rejects.
     */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Each refill returns the wheel to its first entry.
        picker.setValue(0);
    }
}
