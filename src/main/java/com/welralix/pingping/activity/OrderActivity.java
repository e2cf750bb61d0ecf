/*
 * Builds and pays for a movie-ticket order. Starting from seat or ticket-count data passed in the
 * intent, it creates the order on the server, then loads the order details, the movie tickets and
 * the vouchers in that order, each request started from the previous one's success. The user can
 * apply movie tickets and one voucher, and the total shown in order_money_tv is recomputed from
 * the shared discount fields. Pressing the order button submits the order with the chosen codes. A
 * total of zero or less finishes the screen directly; a positive total goes to the Alipay SDK on a
 * worker thread, and the result comes back through mHandler.
 */
package com.welralix.pingping.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.ActivationBean;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.MovieTicketBean;
import com.welralix.pingping.bean.OrderDetailBean;
import com.welralix.pingping.bean.StateBean;
import com.welralix.pingping.bean.VoucherBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.dialog.ActivateDialog;
import com.welralix.pingping.dialog.MovieTicketDialog;
import com.welralix.pingping.dialog.VoucherDialog;
import com.welralix.pingping.interfaces.ActivateListener;
import com.welralix.pingping.interfaces.ActivateSuccessListener;
import com.welralix.pingping.interfaces.VoucherChooseListener;
import com.welralix.pingping.utils.Arith;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PayResult;
import com.welralix.pingping.utils.PayUtil;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for both selection dialogs, for their activate buttons, and for the
 * activation dialog that adds new codes.
 */
public class OrderActivity extends BaseActivity implements VoucherChooseListener, MovieTicketDialog.SelectMovieTicketListener, ActivateListener,
        ActivateSuccessListener {

    /**
     * Intent extra keys a caller sets before starting this screen; initData reads each of them
     * once.
     */
    public static final String USER_PHONE_NUMBER = "user_phone_number";
    public static final String USER_SELECT_SEATS = "user_select_seats";
    public static final String USER_IS_SELECT_SEAT = "user_is_select_seat";
    public static final String USER_TICKET_NUM = "user_ticket_num";
    private ImageView head_right_button;
    private TextView head_title;
    private TextView order_title_tv, order_movie_tv, order_cinema_tv, order_time_tv, order_seats_tv, order_movie_tickets_num_tv,
            order_vorchers_num_tv, order_money_tv, order_vouchers_tv, order_movie_tickets_tv;
    private EditText order_phone_et;
    private ImageButton order_btn;
    //订单id
    private String userOrderId = "";
    /**
     * Event key from the "eventId" extra; the order-creation request and the movie-ticket request
     * are both built from it.
     */
    private String eventId;
    private String userPhoneNumber;
    /**
     * Seat string sent only when isSelectSeat is true.
     */
    private String userSelectSeats;

    /**
     * 观影券
     */
    private ArrayList<String> commonCodes = new ArrayList<>();
    /**
     * 用于提交的红包id
     */
    private String cashCoupon;
    /**
     * 红包数量
     */
    private int voucherNum;
    /**
     * 选中的红包金额
     */
    private double voucherMoneyCount = 0;
    /**
     * 观影券数量
     */
    private int movieTicketsNum;
    /**
     * 选中的观影券金额
     */
    private double movieTicketMoneyCount = 0;
    /**
     * Replaced by the server list on success and appended to by activateSuccess; the same list is
     * handed to every MovieTicketDialog, so newly activated tickets show up in it.
     */
    private List<MovieTicketBean> movieTicketBeanList;
    /**
     * Starts empty so that a VoucherDialog can be opened before the voucher request returns;
     * getVoucher replaces it only when parsing succeeds.
     */
    private List<VoucherBean> voucherBeanList;
    /**
     * Chooses between the seat and no-seat order requests, and is also passed to PayUtil when the
     * payment string is built.
     */
    private boolean isSelectSeat = false;
    /**
     * Ticket count used only by the no-seat order request; the count used for pricing comes from
     * orderDetailBean.getTickitnum() instead.
     */
    private String ticketNum = "";
    /**
     * Stays null until the details response parses, and the ticket dialog and pay() check it
     * before use; getPayMoneyCount and activateSuccess dereference it without a check, so they
     * rely on the details having loaded.
     */
    private OrderDetailBean orderDetailBean = null;

    @Override
    public int setContentView() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        head_right_button = (ImageView) findViewById(R.id.head_right_button);
        head_title = (TextView) findViewById(R.id.head_title);

        order_title_tv = (TextView) findViewById(R.id.order_title_tv);
        order_movie_tv = (TextView) findViewById(R.id.order_movie_tv);
        order_cinema_tv = (TextView) findViewById(R.id.order_cinema_tv);
        order_time_tv = (TextView) findViewById(R.id.order_time_tv);
        order_seats_tv = (TextView) findViewById(R.id.order_seats_tv);
        order_movie_tickets_num_tv = (TextView) findViewById(R.id.order_movie_tickets_num_tv);
        order_vorchers_num_tv = (TextView) findViewById(R.id.order_vorchers_num_tv);
        order_money_tv = (TextView) findViewById(R.id.order_money_tv);
        order_vouchers_tv = (TextView) findViewById(R.id.order_vouchers_tv);
        order_movie_tickets_tv = (TextView) findViewById(R.id.order_movie_tickets_tv);
        order_phone_et = (EditText) findViewById(R.id.order_phone_et);
        order_btn = (ImageButton) findViewById(R.id.order_btn);

        head_right_button.setVisibility(View.GONE);
        head_title.setText("下订单");
    }

    @Override
    protected void setListener() {

    }

    /**
     * Reads the intent extras, then starts the request chain. The lists are created before the
     * first request so that the dialogs and activateSuccess never see null lists.
     */
    @Override
    protected void initData() {
        eventId = getIntent().getStringExtra("eventId");
        userPhoneNumber = getIntent().getStringExtra(USER_PHONE_NUMBER);
        userSelectSeats = getIntent().getStringExtra(USER_SELECT_SEATS);
        isSelectSeat = getIntent().getBooleanExtra(USER_IS_SELECT_SEAT, false);
        ticketNum = getIntent().getStringExtra(USER_TICKET_NUM);

        voucherBeanList = new ArrayList<>();
        movieTicketBeanList = new ArrayList<>();
        getOrderId();
    }

    /**
     * Shows the progress dialog and creates the order. Only a parsed body whose status is 200 sets
     * userOrderId and moves on to getOrderInfo; anything else shows the server message, or a
     * default text when it is empty, and closes the screen.
     */
    private void getOrderId() {
        initProgressDialog();
        RequestBuilder requestBuilder;
        // A seat order sends the selected seats, while a no-seat order sends the ticket count with
        // a false flag.
        if (isSelectSeat) {
            requestBuilder = RequestBuilder.getSeatOrderId(eventId, userSelectSeats, userPhoneNumber);
        } else {
            requestBuilder = RequestBuilder.getNoSeatOrderId(eventId, false, ticketNum, userPhoneNumber);
        }

        requestManager.requestServer(requestBuilder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {

                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, BaseBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Malformed JSON leaves baseBean null, so it falls into the error branch and
                // closes the screen, just as a non-200 status does.
                if (baseBean != null && baseBean.getStatus() == 200) {
                    userOrderId = baseBean.getId();
                    getOrderInfo(userOrderId);
                } else {
                    String errorText = baseBean != null ? baseBean.getMsg() : null;
                    if (TextUtils.isEmpty(errorText)) {
                        errorText = "创建订单失败，请重新参与";
                    }
                    ToastUtils.show(mContext, errorText);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, "请求订单信息失败");
            }
        });

    }

    /**
     * Loads the details for the created order and fills in the title, film, cinema, time, seats,
     * phone and starting total.
     */
    private void getOrderInfo(String userOrderId) {
        RequestBuilder build = RequestBuilder.getOrderDetails(userOrderId);
        requestManager.requestServer(build, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // The ticket request is started before this body is parsed, so the chain continues
                // even when the details fail to parse.
                getMovieticket();
                BaseBean<OrderDetailBean> bean = null;
                StringBuilder movieInfo = new StringBuilder();
                StringBuilder movieSeats = new StringBuilder();
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<OrderDetailBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean != null && bean.getResult() != null) {
                    orderDetailBean = bean.getResult();
                    order_title_tv.setText(orderDetailBean.getTitle());
                    order_movie_tv.setText("影片：" + orderDetailBean.getMovieName());
                    order_cinema_tv.setText("影院：" + orderDetailBean.getCinemaName());
                    // A literal "null" string from the server is treated the same as an empty
                    // value, so it never appears in the time line.
                    if (!TextUtils.isEmpty(orderDetailBean.getMovieVersion())
                            && !orderDetailBean.getMovieVersion().equals("null")) {
                        // The full-width spaces put a visual gap before version and language;
                        // language is appended with no separator after version.
                        movieInfo.append("　　").append(orderDetailBean.getMovieVersion());
                    }
                    if (!TextUtils.isEmpty(orderDetailBean.getMovieLanguage())
                            && !orderDetailBean.getMovieLanguage().equals("null")) {
                        movieInfo.append(orderDetailBean.getMovieLanguage());
                    }
                    order_time_tv.setText("时间：" + orderDetailBean.getShowtime() + movieInfo.toString());
                    // Each seat is followed by a full-width space; with no seats the line shows
                    // only the "座位：" label.
                    if (orderDetailBean.getSeats() != null && orderDetailBean.getSeats().size() > 0) {
                        for (String seat : orderDetailBean.getSeats()) {
                            movieSeats.append(seat).append("　");
                        }
                    }
                    order_seats_tv.setText("座位：" + movieSeats.toString());
                    order_phone_et.setText(orderDetailBean.getPhonenum());
                    // At this point both discount fields are still 0, so the total is unit price
                    // times ticket count, for example 35 × 2 = "70.0".
                    order_money_tv.setText(getPayMoneyCount());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                dismissDialog();
                ToastUtils.show(mContext, "请求订单信息失败");
            }
        });
    }

    /**
     * Loads the movie tickets for this event, then starts the voucher request regardless of
     * whether this response parses.
     */
    private void getMovieticket() {
        requestManager.requestServer(RequestBuilder.getMovieTickets(eventId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                getVoucher();
                BaseBean<MovieTicketBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieTicketBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // The tickets come from the list accessor getResults, not getResult; on a parse
                // failure the empty list from initData stays and the count label is left
                // unchanged.
                if (bean != null && bean.getResults() != null) {
                    movieTicketsNum = bean.getResults().size();
                    order_movie_tickets_num_tv.setText(movieTicketsNum + "个可用");
                    movieTicketBeanList = bean.getResults();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * Last step of the chain, and the step that closes the progress dialog on success. A null
     * parse result sets the count to 0 but keeps the earlier list.
     */
    private void getVoucher() {
        requestManager.requestServer(RequestBuilder.getVoucher(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                dismissDialog();
                ArrayList<VoucherBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<ArrayList<VoucherBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean != null) {
                    voucherNum = bean.size();
                    order_vorchers_num_tv.setText(voucherNum + "个可用");
                    voucherBeanList = bean;
                } else {
                    voucherNum = 0;
                    order_vorchers_num_tv.setText("0个可用");
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * Dispatches clicks for the ticket and voucher rows, the order button and the back button.
     * These ids are assumed to be routed here by BaseActivity, since setListener registers
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_movie_tickets_rl:
                // The ticket dialog needs the order's ticket count, so the row does nothing until
                // the details have loaded.
                if (orderDetailBean == null) {
                    break;
                }
                String ticketNum = orderDetailBean.getTickitnum();
                // getTickitnum must hold an integer string, because Integer.valueOf throws on
                // anything else; the dialog takes it as the number of tickets that may be chosen.
                int ticketCount = Integer.valueOf(ticketNum);
                MovieTicketDialog movieTicketDialog = new MovieTicketDialog(this, this, movieTicketBeanList, ticketCount);
                movieTicketDialog.setActivateListener(this);
                movieTicketDialog.show();

                break;
            case R.id.order_vouchers_rl:
                VoucherDialog mVoucherDialog = new VoucherDialog(this, voucherBeanList);
                mVoucherDialog.setOnVoucherChooseListener(this);
                mVoucherDialog.setActivateListener(this);
                mVoucherDialog.show();

                break;
            case R.id.order_btn:
                L.i("test点击支付");
                // The button is disabled while the submit request is in flight and re-enabled in
                // both callbacks, which keeps the same order from being submitted twice at once.
                order_btn.setClickable(false);
                // Submits the order id, the selected ticket ids in commonCodes, the voucher id in
                // cashCoupon (null if no voucher was ever chosen, "" after one is cleared) and the
                // phone passed in the intent, not the edited text field.
                requestManager.requestServer(RequestBuilder.getSubmitOrder(userOrderId, commonCodes, cashCoupon, userPhoneNumber), new ResponseHandler() {
                    @Override
                    public void onSuccess(int code, String content) {
                        order_btn.setClickable(true);
                        BaseBean<StateBean> baseBean = null;
                        try {
                            baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<StateBean>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (baseBean != null) {
                            StateBean stateBean = baseBean.getResult();
                            if (stateBean != null) {
                                // The submit status is compared as the string "200", unlike order
                                // creation, which compares an int; only this value leads on to
                                // pay().
                                if ("200".equals(stateBean.getStatus())) {
                                    pay();
                                } else {
                                    ToastUtils.show(OrderActivity.this, "暂时不能支付：" + stateBean.getMsg());
                                }
                            } else {
                                ToastUtils.show(OrderActivity.this, "提交订单失败");
                            }
                        } else {
                            ToastUtils.show(OrderActivity.this, "提交订单失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorContent, Throwable throwable) {
                        order_btn.setClickable(true);
                        ToastUtils.show(OrderActivity.this, "提交订单失败：" + errorContent);
                    }
                });
                break;
            case R.id.head_left_go_back:
                finish();
                break;
        }
    }

    /**
     * Tag for messages carrying the SDK result from the payment thread back to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Pays the amount currently shown in order_money_tv, so the displayed total and the charged
     * total are always the same string.
     */
    private void pay() {

        if (orderDetailBean != null) {
            String money = order_money_tv.getText().toString();
            String subject = "手机用户: " + orderDetailBean.getPhonenum() + " 订购" + orderDetailBean.getMovieName() + "票数: " + orderDetailBean.getTickitnum();
            if (!TextUtils.isEmpty(money)) {
                // A total of zero or less means the discounts cover the order: the screen reports
                // success and closes without calling the SDK. For example, two 35.0 tickets paid
                // with two movie tickets give "0".
                if (Double.valueOf(money) <= 0) {
                    ToastUtils.show(this, "支付成功");
                    finish();
                } else {
                    // The description is used as both subject and body, while the trade number and
                    // notify URL come from the order details.
                    final String payInfo = PayUtil.getPayInfo(subject, subject, money, isSelectSeat, orderDetailBean.getOut_trade_no(), orderDetailBean.getNotify_url());
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the user leaves the payment UI, so it runs
                            // on its own thread and its result is posted to the main thread.
                            PayTask alipay = new PayTask(OrderActivity.this);
                            //调用支付接口
                            String result = alipay.pay(payInfo);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            //返回支付结果
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else {
                ToastUtils.show(this, "订单金额有问题，暂时不能支付");
            }
        } else {
            ToastUtils.show(this, "订单无效，暂时不能支付");
        }

    }

    /**
     * Created during activity construction on the main thread, so this Handler is bound to the
     * main looper and can update the UI and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK string; only resultStatus drives the outcome
                    // here, and result is read but not used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is taken as a completed payment, so the screen closes.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(OrderActivity.this, "支付成功");
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show(OrderActivity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtils.show(OrderActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Computes unit price × ticket count − voucher amount − movie-ticket amount, using Arith for
     * the decimal steps. For example, 35 × 2 = 70, minus a 10 voucher gives 60, minus one 35
     * ticket gives 25, returned as "25.0".
     */
    private String getPayMoneyCount() {
        double unitPrice = Double.valueOf(orderDetailBean.getUnitPrice());
        double ticketNum = Double.valueOf(orderDetailBean.getTickitnum());
        double unitPriceMulTicketNum = Arith.mul(unitPrice, ticketNum);
        double moneyCountForMinusVoucher = Arith.sub(unitPriceMulTicketNum, voucherMoneyCount);
        double moneyCount = Arith.sub(moneyCountForMinusVoucher, movieTicketMoneyCount);
        // The result is not clamped, so it can be negative; setMoneyCountTextView is the step that
        // turns negatives into "0".
        return moneyCount + "";
    }

    /**
     * Applies or clears a single voucher. The voucher amount is reset to 0 first, so
     * getPayMoneyCount returns the total with only the movie tickets subtracted, and the new
     * voucher is then taken off that figure. This keeps a second choice from subtracting a voucher
     * twice.
     */
    @Override
    public void chooseVoucher(VoucherBean voucherBean) {

        VoucherBean.Redevelop redevelop = voucherBean.getRedenvelop();
        voucherMoneyCount = 0;
        // A voucher with no red-envelope part leaves voucherMoneyCount at 0, but it changes
        // neither the label nor the shown total.
        if (redevelop != null) {
            if (voucherBean.isChecked()) {
                order_vouchers_tv.setText(redevelop.getDescription());
                double redevelopMoney = Double.valueOf(redevelop.getValue());
                // Example: a total of 70 with a 10 voucher shows 60, and voucherMoneyCount is set
                // to 10 so that later ticket changes keep subtracting it.
                double moneyCount = Double.valueOf(getPayMoneyCount());
                double money = Arith.sub(moneyCount, redevelopMoney);
                order_vorchers_num_tv.setText("1张已使用");
                voucherMoneyCount = redevelopMoney;
                cashCoupon = voucherBean.getId();
                setMoneyCountTextView(money);
            } else {
                // Unchecking clears the submitted voucher id, and because the amount was reset
                // above, the total shown is the total without a voucher.
                cashCoupon = "";
                order_vouchers_tv.setText(null);
                double moneyCount = Double.valueOf(getPayMoneyCount());
                double redevelopMoney = Double.valueOf(redevelop.getValue());
                order_vorchers_num_tv.setText(voucherNum + "个可用");
                setMoneyCountTextView(moneyCount);
            }
        }
    }

    /**
     * Replaces the ticket selection. The ticket amount is reset first, so getPayMoneyCount gives
     * the total minus only the voucher, and each selected ticket then takes off one unit price.
     */
    @Override
    public void selectMovieTicket(ArrayList<MovieTicketBean> list) {
        String movieTicketText = movieTicketsNum + "个可用";
        movieTicketMoneyCount = 0;
        if (list != null && list.size() > 0) {
            int ticketCount = list.size();
            // 重新选择时只提交本次选中的观影券
            commonCodes.clear();
            for (int i = 0; i < ticketCount; i++) {
                MovieTicketBean movieTicketBean = list.get(i);
                if (movieTicketBean != null) {
                    // Null entries are skipped, but ticketCount still includes them in the price,
                    // so the deduction counts every slot in the list.
                    commonCodes.add(list.get(i).getId());
                }
            }
            double moneyCount = Double.valueOf(getPayMoneyCount());
            double unitPrice = Double.valueOf(orderDetailBean.getUnitPrice());
            // Example: unit price 35, two tickets selected, gives a deduction of 70; a 60 total
            // after the voucher becomes -10 and is shown as "0".
            double ticketCountMoney = Arith.mul(unitPrice, ticketCount);
            double money = Arith.sub(moneyCount, ticketCountMoney);
            movieTicketMoneyCount = ticketCountMoney;
            setMoneyCountTextView(money);
            movieTicketText = ticketCount + "张已使用";
            order_movie_tickets_tv.setText("观影券支付");
        } else {
            commonCodes.clear();
            movieTicketMoneyCount = 0;
            // With no tickets selected, the total is written unclamped from getPayMoneyCount and
            // the count label goes back to the available count.
            order_money_tv.setText(getPayMoneyCount());
            order_movie_tickets_tv.setText(null);
        }
        order_movie_tickets_num_tv.setText(movieTicketText);
    }

    /**
     * Clamps any value of zero or less to "0"; otherwise the text is the double's string form,
     * such as "25.0", which pay() later parses.
     */
    private void setMoneyCountTextView(double money) {
        String moneyCount = money + "";
        if (money <= 0) {
            moneyCount = "0";
        }

        order_money_tv.setText(moneyCount);
    }

    /**
     * Called by either selection dialog's activate action; the type string is passed on to tell
     * the activation dialog what kind of code to activate.
     */
    @Override
    public void cdkeyActivate(String Type) {
        ActivateDialog mActivateDialog = new ActivateDialog(mContext);
        mActivateDialog.setType(Type);
        mActivateDialog.setActivateSuccessListener(this);
        mActivateDialog.show();
    }

    @Override
    public void activateSuccess(String type, ActivationBean bean) {
        // Type "commoncode" adds the activated movie ticket to the shared list and reopens the
        // ticket dialog, and "redenvelope" adds a voucher and reopens the voucher dialog; any
        // other type is ignored. type must not be null.
        if(type.equals("commoncode")){
            movieTicketBeanList.add(new MovieTicketBean(bean.getCode_id(),bean.getCode_name(),bean.getCode_cdkey()));
            String ticketNum = orderDetailBean.getTickitnum();
            int ticketCount = Integer.valueOf(ticketNum);
            MovieTicketDialog movieTicketDialog = new MovieTicketDialog(this, this, movieTicketBeanList, ticketCount);
            movieTicketDialog.setActivateListener(this);
            movieTicketDialog.show();

        }else if(type.equals("redenvelope")){
            // Builds a voucher from the activation fields so that the voucher dialog and
            // chooseVoucher can read its id, description and value in the same way as a voucher
            // from the server.
            VoucherBean voucherBean = new VoucherBean();
            voucherBean.setId(bean.getCode_id());
            VoucherBean.Redevelop redevelop = new VoucherBean.Redevelop();
            redevelop.setDescription(bean.getCode_name());
            redevelop.setValue(bean.getCode_value());
            voucherBean.setRedenvelop(redevelop);
            voucherBeanList.add(voucherBean);
            VoucherDialog mVoucherDialog = new VoucherDialog(this, voucherBeanList);
            mVoucherDialog.setOnVoucherChooseListener(this);
            mVoucherDialog.setActivateListener(this);
            mVoucherDialog.show();
        }
    }
}
