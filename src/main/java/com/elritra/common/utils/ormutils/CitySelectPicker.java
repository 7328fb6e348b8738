/*
 * Shows a three-level province, city and town picker built from a province list the caller
 * supplies, and reports the chosen names through a SelectAddressUtils callback. getInstance first
 * rebuilds the shared static wheel lists in initJsonData, then builds and shows a new picker. That
 * picker's submit handler maps the three selected indices back to names in those same lists. All
 * state is static, so each call replaces the data the previous picker reads.
 */
package com.elritra.common.utils.ormutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.elritra.common.bean.ProvinceNameBean;
import com.elritra.common.utils.LogUtils;
import com.elritra.common.utils.SelectAddressUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CitySelectPicker {
    public static OnPickerListener listener;
    private static OptionsPickerView optionsPickerView;
    /**
     * After initJsonData this holds the caller's province list itself, not a copy; options2Items
     * and options3Items are index-aligned with it.
     */
    private static List<ProvinceNameBean> options1Items = new ArrayList<>();
    private static List<List<String>> options2Items = new ArrayList<>();
    private static List<List<List<String>>> options3Items = new ArrayList<>();

    public static void getInstance(Activity activity, List<ProvinceNameBean> option1Items, SelectAddressUtils.SelectCallback selectCallback) {
        initJsonData(activity,option1Items);

        optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            // The indices come straight from the wheels, so options2Items.get(options1) is the
            // city list of the chosen province; for example (0,1,0) yields the first province, its
            // second city and that city's first town.
            selectCallback.selectAddress(options1Items.get(options1).getPickerViewText(),options2Items.get(options1).get(options2)
                    ,options3Items.get(options1).get(options2).get(options3));
        })
                .setCancelColor(Color.parseColor("#999999"))//设置取消按钮颜色
                .setSubmitColor(Color.parseColor("#FFD103"))//设置确定按钮颜色
                .setTitleText("请选择区域")//设置标题
                .setDividerColor(Color.parseColor("#999999"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的字体颜色(被选中的字体颜色)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.0f)
                .build();

        optionsPickerView.setPicker(options1Items, options2Items, options3Items);//三级选择器
        optionsPickerView.show();
    }

    private static void initJsonData(Context context, List<ProvinceNameBean> option1Items) {//解析数据
        String JsonData = getJson(context, "province.json");//获取assets目录下的json文件数据
        ArrayList<ProvinceNameBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = option1Items;
        // These are cleared rather than reassigned, so repeated calls do not append to the
        // previous picker's lists.
        options2Items.clear();
        options3Items.clear();

        for (int i = 0; i < option1Items.size(); i++) {//遍历省份

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<List<String>> PlaceListStr = new ArrayList<>();

            for (int k = 0; k < option1Items.get(i).getCity().size(); k++) {

                CityList.add(option1Items.get(i).getCity().get(k).getName());

                if(option1Items.get(i).getCity().get(k).getName().equals("青岛市")){
                    LogUtils.INSTANCE.d("=====",CityList+"");
                }

                List<String> title = new ArrayList<>();

                // A city with a null or empty town list gets one empty string, so the third wheel
                // still has an entry and choosing it yields an empty place name.
                if (option1Items.get(i).getCity().get(k).getTown() == null || option1Items.get(i).getCity().get(k).getTown().size() == 0) {
                    title.add("");
                } else {
                    for (int l = 0; l < option1Items.get(i).getCity().get(k).getTown().size(); l++) {
                        title.add(option1Items.get(i).getCity().get(k).getTown().get(l).getName());

                    }

                    if(option1Items.get(i).getCity().get(k).getName().equals("青岛市")){
                        LogUtils.INSTANCE.d("=====",PlaceListStr+"");
                    }
                }

                // A province with cities X (towns A, B) and Y (no towns) yields options2 [[X, Y]]
                // and options3 [[[A, B], [""]]].
                PlaceListStr.add(title);
            }

            options2Items.add(CityList);
            options3Items.add(PlaceListStr);
        }
    }

    public void setListener(OnPickerListener listener) {
        // This sets a static field, so the listener is shared by all instances.
        CitySelectPicker.listener = listener;
    }


    public interface OnPickerListener {
        void onSelect(int province, int city, int place);
    }

    /**
     * 获取assets目录下的json文件数据
     */
    private static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined without separators; on IOException the text read so far, possibly
        // empty, is returned.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private static void putJson(Context context, String fileName, String msg) {
        try {
            AssetManager assets = context.getAssets();
            assets.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static ArrayList<ProvinceNameBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceNameBean> detail = new ArrayList<>();

        try {
            // Expects a JSON array of objects; any exception, such as unparsable text, stops the
            // loop and returns the entities converted before it.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into text so that Gson can map it to
                // ProvinceNameBean.
                ProvinceNameBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceNameBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }


    interface SelectCallback {
        void SelectSuccess(String province, String city, String place);
    }


}
