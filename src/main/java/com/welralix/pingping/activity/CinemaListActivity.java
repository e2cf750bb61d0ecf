/*
 * Fetches the cinema list grouped by district and shows it in a ListView, with a search box that
 * filters by cinema name. The full server list is kept in one field, and every search builds a
 * fresh filtered list from it without changing it. Typing triggers filtering on each change, the
 * search button filters on demand, and clearing the box restores the full list. Parse errors and
 * request failures leave the current list in place.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.CinemaListAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.CinemaBean;
import com.welralix.pingping.bean.CinemaListBean;
import com.welralix.pingping.bean.CinemaResultsBean;
import com.welralix.pingping.bean.DistrictNameBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.ArrayList;

public class CinemaListActivity extends BaseActivity implements View.OnClickListener{
    public static final String CITY_NAME_TAG = "city_name";
    public static final String LATITUDE_TAG = "latitude";
    public static final String LONGITUDE_TAG = "longitude";
    private ImageView bt_search;
    private EditText et_search;
    private ListView lv_theater_list;

    /**
     * Holds the complete, unfiltered grouped list. It is replaced as a whole on each successful
     * reply, and searches always read from it.
     */
    ArrayList<CinemaListBean> cinemaListBeanArrayList;


    CinemaListAdapter adapter;
    /**
     * Stores the last query after trimming.
     */
    private String inputFilmName;


    @Override
    public int setContentView() {
        return R.layout.activity_theater_list;
    }


    @Override
    public void initView() {
        findViewById(R.id.head_right_button).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.head_title)).setText("影院");

        bt_search = (ImageView) findViewById(R.id.bt_search);
        et_search = (EditText) findViewById(R.id.et_search);

        lv_theater_list = (ListView) findViewById(R.id.lv_theater_list);
    }


    @Override
    protected void setListener() {
        et_search.addTextChangedListener(new MyTextWatcher());
        bt_search.setOnClickListener(this);
    }

    @Override
    public void initData() {

        //这里需要设置一下光标。
        lv_theater_list.requestFocus();

        // An empty list is set up before the request so the adapter and searchCinema have a
        // non-null list until the reply arrives.
        cinemaListBeanArrayList = new ArrayList<CinemaListBean>();

        adapter = new CinemaListAdapter(this);
        adapter.setData(cinemaListBeanArrayList);
        lv_theater_list.setAdapter(adapter);

        getCinemaList();
    }



    public void getCinemaList() {
        requestManager.requestServer(RequestBuilder.getCinemaListRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                CinemaResultsBean cinemaResultsBean = null;

                try {
                    // Malformed JSON is only printed, the result stays null, and the early return
                    // keeps the previous list.
                    cinemaResultsBean = new Gson().fromJson(content,
                            new TypeToken<CinemaResultsBean>() {}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (cinemaResultsBean == null) {
                    return;
                }

                // The field is replaced by reference and not merged, so later searches run against
                // this reply's data.
                cinemaListBeanArrayList = cinemaResultsBean.getResults();

                adapter.setData(cinemaListBeanArrayList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable t) {

            }
        });
    }





    /**
     * Builds new district entries that hold only the cinemas whose names match. The matching
     * cinema objects themselves are reused, not copied. Districts without a match are left out.
     * Empty input returns an empty list rather than the full one.
     */
    private ArrayList<CinemaListBean> searchCinema(String inputName) {
        ArrayList<CinemaListBean> newCinemaList = new ArrayList<CinemaListBean>();
        if (!TextUtils.isEmpty(inputName)) {
            for (int i = 0; i < cinemaListBeanArrayList.size(); i++) {
                DistrictNameBean districtNameBean = cinemaListBeanArrayList.get(i).getDistrictname();
                ArrayList<CinemaBean> cinemaList = cinemaListBeanArrayList.get(i).getCinema_list();
                ArrayList<CinemaBean> cinemaBeans = new ArrayList<>();

                for (int j = 0; j < cinemaList.size(); j++) {
                    CinemaBean cinemaBean = cinemaList.get(j);
                    String cinemaName = cinemaBean.getName();

                    // The name itself is not case-folded. Instead the input is tried as typed, in
                    // all-lower and in all-upper form. Example: input "imax" matches "IMAX Hall".
                    if (cinemaName.contains(inputName) ||
                            cinemaName.contains(inputName.toLowerCase()) ||
                            cinemaName.contains(inputName.toUpperCase())) {
                        cinemaBeans.add(cinemaBean);
                    }


                }

                // One entry per district that has matching cinemas
                if (!cinemaBeans.isEmpty()) {
                    CinemaListBean cinemaListBean = new CinemaListBean();
                    cinemaListBean.setDistrictname(districtNameBean);
                    cinemaListBean.setCinema_list(cinemaBeans);
                    newCinemaList.add(cinemaListBean);
                }

            }
        }
        return newCinemaList;
    }


    /**
     * 自定义EditText的输入监听
     */
    public class MyTextWatcher implements TextWatcher {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Non-empty text goes through refreshView, which trims it. Input of only spaces passes
            // this check, trims to "", and so shows an empty list instead of the full one.
            if (!TextUtils.isEmpty(s)) {
                refreshView();
            } else {
                // Clearing the box puts back the full list kept from the last reply.
                adapter.setData(cinemaListBeanArrayList);
                adapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom exit animation is applied right after the activity starts finishing.
        overridePendingTransition(R.anim.in_other, R.anim.out_other);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
            onBackPressed();
            break;

            case R.id.bt_search:
                refreshView();
                break;
        }
    }

    /**
     * Reads the box again, trims it, filters the full list and shows the result. The search button
     * and the text watcher share this path.
     */
    private void refreshView() {
        inputFilmName = et_search.getEditableText().toString().trim();
        ArrayList<CinemaListBean> cinemaListBeans = searchCinema(inputFilmName);
        adapter.setData(cinemaListBeans);
        adapter.notifyDataSetChanged();
    }


}
