/*
 * Shows the user's goods in a list that is reloaded from the server each time the screen resumes,
 * and opens a GoodsDialog when an item is tapped. The dialog's mode is picked from the item's
 * fields. initData binds the adapter to goodsBeanArrayList. Each response then replaces the
 * adapter's data and refreshes the list. The header's right button opens ActivationActivity and
 * the back button closes the screen.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.GoodsAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.GoodsBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.dialog.GoodsDialog;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.ArrayList;

public class GoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;
    GoodsAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives; onSuccess replaces
     * the reference rather than filling this list.
     */
    ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<>();
    /**
     * The three constants are passed to GoodsDialog.setType to choose the dialog's mode;
     * onItemClick picks one per tapped item.
     */
    public static final int TICKET_ALL_EXCHANGE = 0x01;
    public static final int TICKET_ASSIGN_SESSION = 0x02;
    public static final int TICKET_DEDUCTION_MONEY = 0x03;


    @Override
    public int setContentView() {
        return R.layout.goods_layout;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        ((TextView)findViewById(R.id.head_title)).setText("我的物品");
        ((ImageView)findViewById(R.id.head_right_button)).setImageResource(R.drawable.goods_activate_button_selector);

        adapter = new GoodsAdapter(this);
        adapter.setData(goodsBeanArrayList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than once at creation refreshes the list every time the screen
        // becomes visible again.
        requestGoodsInfo();
    }

    /**
     * 请求接口获取物品信息
     */
    private void requestGoodsInfo(){
        requestManager.requestServer(RequestBuilder.getGoodsRequest(),new ResponseHandler(){

            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean<GoodsBean> baseBean = null;
                try {
                    // The TypeToken keeps the full generic type BaseBean<GoodsBean>, which Gson
                    // needs to build GoodsBean elements instead of untyped maps.
                    baseBean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<GoodsBean>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // On malformed JSON the exception is only printed and baseBean stays null, so the
                // list keeps whatever it showed before.
                if (baseBean == null) {
                    return;
                }
                // The field now points at the response's list, so the field and the adapter share
                // the same data; a null result is passed on as is.
                goodsBeanArrayList = baseBean.getResults();
                adapter.setData(goodsBeanArrayList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
                // On failure the adapter gets null and the list is cleared, while
                // goodsBeanArrayList keeps its previous reference.
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected void setListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent only gets a component in the right-button case, and only then is an activity
        // started; the back case just finishes.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.head_left_go_back://返回
                finish();
                break;
            case R.id.head_right_button:
                intent.setClass(this, ActivationActivity.class);
                break;
            default:
                break;
        }
        if (null != intent.getComponent()) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent == listView){
            GoodsBean goodsBean = (GoodsBean) listView.getItemAtPosition(position);

            String state = goodsBean.getExchangestatus();
            String kind = goodsBean.getKind();
            String movieType = goodsBean.getMovie_title();

            // Items with exchangestatus "1" or kind "3" return without a dialog, before the kind
            // and title checks below.
            if("1".equals(state)  || "3".equals(kind)){//这些物品点击不弹框
                return;
            }else{
                GoodsDialog dialog = new GoodsDialog(this);
                // Every branch below assigns type. Kind "1" gives TICKET_DEDUCTION_MONEY (3). Any
                // other kind with a non-empty movie title gives TICKET_ASSIGN_SESSION (2). A null
                // or empty title gives TICKET_ALL_EXCHANGE (1).
                int type = 0;
                if("1".equals(kind)){
                    type = TICKET_DEDUCTION_MONEY;
                }else{
                    if(!TextUtils.isEmpty(movieType)){//单场次消耗
                        type = TICKET_ASSIGN_SESSION;
                    }else{// 全网兑现
                        type = TICKET_ALL_EXCHANGE;
                    }
                }
                dialog.setType(type);
                dialog.show();
            }
        }
    }
}
