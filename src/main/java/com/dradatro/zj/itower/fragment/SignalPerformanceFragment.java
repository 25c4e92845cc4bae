/*
 * Shows one device signal's live value as text and as a five-point line chart. initView binds the
 * views and builds the chart; getdemodataset and getdemorenderer also fill the series, dataset1
 * and render fields. initData then reads the signal and device from the arguments and a cached
 * device detail, and sendRequiredData starts polling. Each successful poll writes the value and
 * calls updatechart, which slides the chart one point left and appends the value with a time
 * label. A retry replaces the polling scheduler, and onDestroy shuts it down.
 */
package com.dradatro.zj.itower.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfo;
import com.dradatro.zj.itower.model.Performance;
import com.dradatro.zj.itower.model.RelDevDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class SignalPerformanceFragment extends BaseFragment {
    /**
     * One request object is shared by every poll; each run overwrites its fsuId, deviceId and
     * semaphoreId entries.
     */
    BaseRequest req = BaseRequest.create("GET_MID_REAL_DATA");
    @InjectView(R.id.tv_station_name)
    TextView mStationName;
    @InjectView(R.id.tv_signal_performance_value)
    TextView mPerformanceName;
    @InjectView(R.id.tv_signal_name)
    TextView mSignalName;
    @InjectView(R.id.tv_device_name)
    TextView mdeviceName;
    private Performance performance;
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    public static final int ACTION_TYPE_ALBUM = 0;

    public static final int ACTION_TYPE_PHOTO = 1;

    private RelDeviceInfo deviceInfo;
    private DevSemaphoreInfo signal;
    private RelDevDetail relDevDetail;

    private String id;

    Handler handler2;

    private XYSeries series;

    private XYMultipleSeriesDataset dataset1;

    private XYMultipleSeriesRenderer render;

    private TimerTask task;
    private GraphicalView chart;

    private Timer timer = new Timer();

    private ScheduledExecutorService scheduler;
    TextView ranqizhi2;
    private double addY;

    /**
     * Time labels for the five chart positions: after a shift x[1] to x[4] label positions 1 to 4,
     * and x[0] keeps the newest time so the next shift moves it into x[4].
     */
    String x[] = new String[]{"1", "2", "3", "4", "5"};

    /**
     * Scratch buffer for the four y values kept when the chart shifts.
     */
    Float[] ycache = new Float[5];

    SimpleDateFormat shijian = new SimpleDateFormat("hh:mm:ss");


    public SignalPerformanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_signal_performance, container, false);

        // initView must run first, because the poll started from initData uses the text views,
        // error layout and chart objects that initView sets up.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);

        // Tapping the error layout calls sendRequiredData again, which replaces the running
        // scheduler.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequiredData();
            }
        });

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ranqizhexian);

        // Building the chart assigns the dataset1, series and render fields that updatechart later
        // edits.
        chart = (GraphicalView) ChartFactory.getLineChartView(getActivity(),
                getdemodataset(), getdemorenderer());
        linearLayout.removeAllViews();
        // -2 is the wrap-content size for both width and height.
        linearLayout.addView(chart, new ViewGroup.LayoutParams(-2, -2));


    }
    @Override
    public void initData() {

        signal = (DevSemaphoreInfo) getArguments().getSerializable("signal");
        deviceInfo = (RelDeviceInfo) getArguments().getSerializable("deviceInfo");
        // The device detail comes only from the cache, under reldevice_detail_ plus the device
        // code; deviceInfo must be in the arguments or building this key fails.
        String cacheKey = "reldevice_detail_" + deviceInfo.getdeviceCode();
        relDevDetail = (RelDevDetail) CacheManager.readObject(getActivity(), cacheKey);

        sendRequiredData();
    }

    public void sendRequiredData() {
        mErrorLayout.setErrorType(2);

        // Without a signal or device, no text is filled and no poll starts; the error layout keeps
        // the state just set.
        if (signal == null || deviceInfo == null) {
            return;
        }

        mStationName.setText(relDevDetail.getArea_name());
        mdeviceName.setText(deviceInfo.getdeviceName());
        mSignalName.setText(signal.getsemaphoreName());

        // Poll the current signal value every 5 seconds
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // A retry from the error layout replaces the scheduler. The first poll runs at once, then
        // one starts every five seconds.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                req.put("fsuId", deviceInfo.getfsuId());
                // The signal id starts with the device id and ends with the semaphore id, separated by "_"
                String semaphoreId = signal.getid();
                // For an id of 12_34_56 this gives deviceId 12 and samId 56, and any middle part
                // is ignored; an id without _ makes indexOf return -1 and substring throw.
                String deviceId = semaphoreId.substring(0, semaphoreId.indexOf("_"));

                String samId = semaphoreId.substring(semaphoreId.lastIndexOf("_") + 1, semaphoreId.length());

                req.put("deviceId", deviceId);
                req.put("semaphoreId", samId);
                WSHelper.call(req, new IResponseCallBack() {

                    @Override
                    public void onSuccessful(BaseResponse result) {

                        performance = (Performance) result.getModel("model",
                                Performance.class);
                        if (performance != null) {
                            mPerformanceName.setText(String.valueOf(performance.getPerformanceValue()));
                            updatechart();
                            mErrorLayout.setErrorType(4);
                        } else {
                            // A response with no Performance under model is handled like a
                            // failure, so the error layout shows the same state either way.
                            onFail(result);
                        }

                    }

                    @Override
                    public void onFail(BaseResponse result) {
                        mErrorLayout.setErrorType(1);

                    }
                });
            }
        }, 0, 5, TimeUnit.SECONDS);
    }

    // Shifts the last points to the left and appends the newest value at position 5
    private void updatechart() {
        // Starting from labels 1 to 5, one call leaves x as [t1, 3, 4, 5, 1] and the next as [t2,
        // 4, 5, 1, t1], so each time moves one slot left per call.
        x[1] = x[2];
        x[2] = x[3];
        x[3] = x[4];
        x[4] = x[0];
        String date = shijian.format(new Date());
        x[0] = date;
        // The series starts with five points and each call rebuilds it with length points, so it
        // always holds five and four old values survive.
        int length = series.getItemCount();
        if (length > 5)
            length = 5;
        addY = performance.getPerformanceValue();
        // The series is detached while it is rebuilt and attached again just before the redraw.
        dataset1.removeSeries(series);
        // Keeps the y values of points 2 to 5 and drops point 1; values a, b, c, d, e become b, c,
        // d, e, followed by the new value at x 5.
        for (int i = 1; i < length; i++) {
            ycache[i - 1] = (float) series.getY(i);

        }
        series.clear();
        for (int k = 0; k < length - 1; k++) {
            series.add(k + 1, ycache[k]);
            render.addXTextLabel(k + 1, x[k + 1]);
        }
        series.add(5, addY);
        render.addXTextLabel(5, date);

        mPerformanceName.setText(String.valueOf(addY));
        dataset1.addSeries(series);
        chart.invalidate();
        chart.repaint();
    }

    private XYMultipleSeriesRenderer getdemorenderer() {
        render = new XYMultipleSeriesRenderer();
        render.setChartTitle("实时信号性能曲线");
        render.setChartTitleTextSize(20);
        render.setAxisTitleTextSize(16);
        render.setAxesColor(Color.BLACK);
        render.setXTitle("时间");
        render.setYTitle("信号性能值");
        render.setLabelsTextSize(16);
        render.setXLabelsColor(Color.BLACK);
        render.setYLabelsColor(0, Color.BLACK);
        render.setLabelsColor(Color.BLUE);
        render.setLegendTextSize(15);
        XYSeriesRenderer r = new XYSeriesRenderer();
        r.setColor(Color.RED);
        r.setPointStyle(PointStyle.CIRCLE);
        r.setFillPoints(true);
        r.setChartValuesSpacing(3);
        render.addSeriesRenderer(r);
        render.setAxesColor(Color.parseColor("#E4C357"));
        render.setYLabelsAlign(Paint.Align.RIGHT);
        render.setShowGrid(true);
        // The y axis is fixed from 0 to 1000, with ten labels.
        render.setYAxisMax(1000);
        render.setYAxisMin(0);
        render.setYLabels(10);
        // No numeric x labels are drawn, so only the time text labels added in updatechart appear.
        render.setXLabels(0);
        render.setInScroll(true);
        render.setLabelsTextSize(14);
        render.getSeriesRendererAt(0).setDisplayChartValues(true);
        render.setPanEnabled(false, false);
        render.setPointSize(5);
        render.setMargins(new int[]{25, 25, 20, 24});
        render.setMarginsColor(0xffffffff);
        return render;
    }

    private XYMultipleSeriesDataset getdemodataset() {
        dataset1 = new XYMultipleSeriesDataset();

        series = new TimeSeries("信号性能值 ");

        // Five zero points fill the chart from the start and give updatechart five items to shift.
        for (int i = 0; i < 5; i++) {
            series.add(i + 1, 0.00);
        }
        dataset1.addSeries(series);

        return dataset1;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and the scheduler stopped, so no new poll starts after the
        // fragment is destroyed.
        timer.cancel();
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }
}
