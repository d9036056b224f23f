/*
 * Runs an anonymous FTP server on the phone so another machine on the same Wi-Fi can browse a
 * given directory, and shows the address to connect to. onCreate reads the root directory and a
 * path suffix from the launching intent, builds the server with Apache FtpServer and registers a
 * network listener. A status field (no Wi-Fi, Wi-Fi ready, serving) decides whether the start
 * panel or the transmission panel is visible, and setWifi redraws the screen from it. Tapping
 * start runs or resumes the server; losing Wi-Fi or confirming the close dialog suspends it, and
 * onDestroy stops it.
 */
package com.obmeren.base.ui.activity.ftp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.netNew.utils.NetUtil;
import com.obmeren.base.receiver.broadcast.IOnNetworkStateChangedListener;
import com.obmeren.base.receiver.broadcast.NetworkStateHelper;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.view.FtpCloseDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class FtpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView wifiIv;
    private TextView noWifiTv;
    private TextView wifiTv;
    private LinearLayout startLayout, transmissionLayout;
    private TextView toStartServiceTv, portTv, closeServiceTv;
    private FtpCloseDialog dialog;
    /**
     * Values of status; START_FTP means the user started serving and the transmission panel is the
     * one to show.
     */
    public static final int NO_WIFI = 0, WIFI_CONNECT = 1, START_FTP = 2;
    /**
     * Read by setWifi, onBackPressed and the listener. setWifi resets it to NO_WIFI whenever Wi-Fi
     * is absent, whatever it held before.
     */
    private int status = NO_WIFI;
    /**
     * Bound to the main thread's looper because it is created during construction, so the delayed
     * URL update in startFtpService may touch views.
     */
    private Handler handler = new Handler();
    private String ipAdress;
    /**
     * Created in initService, and set back to null only by stopFtpService, which is what makes
     * startFtpService rebuild it from serverFactory.
     */
    private FtpServer server;
    public static final int PORT = 2122;
    /**
     * Intent extra keys used by launch and read back in findViews.
     */
    public static final String ROOT_PATH = "FtpActivity_ROOT_PATH";
    public static final String NAME_PATH = "FtpActivity_name_PATH";
    /**
     * Static, so the values outlive this instance and are shared by every FtpActivity; onDestroy
     * clears name but leaves rootPath.
     */
    private static String rootPath,name="";
    FtpServerFactory serverFactory;

    /**
     * Starts this screen with the directory to serve and a path appended to the displayed URL;
     * either may be null.
     */
    public static void launch(Activity activity, String rootpath, String namepath) {
        Intent intent = new Intent(activity, FtpActivity.class);
        intent.putExtra(ROOT_PATH, rootpath);
        intent.putExtra(NAME_PATH, namepath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftp);
        // Order matters: findViews copies the intent extras into rootPath before initFTP builds
        // the user whose home directory is rootPath, and it binds the views the network listener
        // later redraws.
        initWidget();
        findViews();
        initFTP();
    }

    private void initFTP() {
        // The listener is registered only after the views exist, because its callbacks call
        // setWifi.
        NetworkStateHelper.INSTANCE.init(getApplicationContext());
        NetworkStateHelper.INSTANCE.register(listener);
        initService();
    }

    private void findViews() {
        wifiIv = findViewById(R.id.ftp_wifi_ic);
        noWifiTv = findViewById(R.id.ftp_no_wifi_tv);
        wifiTv = findViewById(R.id.ftp_wifi_tv);

        startLayout = findViewById(R.id.ftp_to_start_layout);
        transmissionLayout = findViewById(R.id.ftp_trans_layout);

        toStartServiceTv = findViewById(R.id.ftp_sure_tv);
        portTv = findViewById(R.id.ftp_port_tv);
        closeServiceTv = findViewById(R.id.ftp_close_tv);
        wifiIv.setOnClickListener(this);
        noWifiTv.setOnClickListener(this);
        wifiTv.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        transmissionLayout.setOnClickListener(this);
        toStartServiceTv.setOnClickListener(this);
        portTv.setOnClickListener(this);
        closeServiceTv.setOnClickListener(this);
        findViewById(R.id.ftp_port_layout).setOnClickListener(this);
        findViewById(R.id.ftp_course_tv).setOnClickListener(this);
        findViewById(R.id.ftp_back_iv).setOnClickListener(this);
        if (getIntent() != null) {
            rootPath = getIntent().getStringExtra(ROOT_PATH);
            name = getIntent().getStringExtra(NAME_PATH);
        }

        // Sets the first status from the current connection; setWifi in onResume redraws from the
        // same status.
        if (NetUtil.isWifiConnected(this)) {
            status = WIFI_CONNECT;
            wifiIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_ftp_haswifi));
            noWifiTv.setText("网络连接正常");
            startLayout.setVisibility(View.VISIBLE);
            transmissionLayout.setVisibility(View.GONE);
        } else {
            status = NO_WIFI;
            wifiIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_ftp_nowifi));
            noWifiTv.setText(R.string.ftp_no_wifi_tip);
            startLayout.setVisibility(View.GONE);
            transmissionLayout.setVisibility(View.GONE);
        }
    }


    IOnNetworkStateChangedListener listener = new IOnNetworkStateChangedListener() {
        @Override
        public void onDisconnected() {
            // Losing the network suspends rather than stops the server, so a later start tap takes
            // the resume branch in startFtpService.
            status = NO_WIFI;
            if (server != null && !server.isSuspended()) {
                server.suspend();
            }
            setWifi();
        }

        @Override
        public void onChangeToMobile() {
            status = NO_WIFI;
            if (server != null && !server.isSuspended()) {
                server.suspend();
            }
            setWifi();
        }

        @Override
        public void onChangeToWifi() {
            // Lands on WIFI_CONNECT even if serving was under way before, so setWifi shows the
            // start panel and the user must tap start again.
            status = WIFI_CONNECT;
            setWifi();
        }
    };

    protected void initWidget() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.themeColor)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        setWifi();
    }

    /**
     * Redraws from status. When Wi-Fi is up and status is still NO_WIFI, neither branch matches
     * and the panels keep their current visibility.
     */
    private void setWifi() {
        if (NetUtil.isWifiConnected(this)) {
            wifiIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_ftp_haswifi));
            noWifiTv.setText("网络连接正常");
            if (status == WIFI_CONNECT) {
                startLayout.setVisibility(View.VISIBLE);
                transmissionLayout.setVisibility(View.GONE);
            } else if (status == START_FTP) {
                startLayout.setVisibility(View.GONE);
                transmissionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            status = NO_WIFI;
            wifiIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_ftp_nowifi));
            noWifiTv.setText(R.string.ftp_no_wifi_tip);
            // INVISIBLE here, unlike GONE in findViews, so the start panel keeps its space in the
            // layout.
            startLayout.setVisibility(View.INVISIBLE);
            transmissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ftp_back_iv) {
            onBackPressed();
        } else if (v.getId() == R.id.ftp_course_tv) {
            // The tap is ignored when ClickSpeedUtils.isFastDoubleClick(1000) returns true.
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            FtpCourseActtivity.launch(this,WIFI_CONNECT);
        } else if (v.getId() == R.id.ftp_close_tv) {
            dialog = new FtpCloseDialog(this);
            dialog.setListener(new FtpCloseDialog.ClickListener() {
                @Override
                public void close() {
                    // Suspending keeps the server object and its listener, so the next start tap
                    // resumes it instead of building it again.
                    if (server != null && !server.isSuspended()) {
                        server.suspend();
                    }
                    startLayout.setVisibility(View.VISIBLE);
                    transmissionLayout.setVisibility(View.GONE);
                    status = WIFI_CONNECT;
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.ftp_sure_tv) {
            // Start only acts on Wi-Fi; otherwise the tap does nothing and status is unchanged.
            if (NetUtil.isWifiConnected(this)) {
                status = START_FTP;
                startLayout.setVisibility(View.GONE);
                transmissionLayout.setVisibility(View.VISIBLE);
                startFtpService();
            }
        } else if (v.getId() == R.id.ftp_port_layout) {
            // Copies whatever the label shows, which may still be the placeholder if tapped within
            // 800 ms of starting.
            if (!TextUtils.isEmpty(portTv.getText().toString())) {
                copy(portTv.getText().toString());
            }
        }
    }

    /**
     * 初始化
     */
    private void initService() {
        try {
            serverFactory = new FtpServerFactory();
            ListenerFactory factory = new ListenerFactory();
            factory.setPort(PORT); //修改FTP的端口
            //设置访问FTP的匿名用户（anonymous）的权限：只读
            BaseUser user = new BaseUser();
            user.setName("anonymous");
            user.setPassword("");
            user.setEnabled(true);
            // rootPath comes from the intent in findViews; the empty authorities list below grants
            // the user no extra permissions.
            user.setHomeDirectory(rootPath);//设置FTP用户根目录
            List<Authority> auths = new ArrayList<Authority>();
            user.setAuthorities(auths);
            serverFactory.getUserManager().save(user);
            // The server is created here but not started; startFtpService starts or resumes it on
            // the first start tap.
            serverFactory.addListener("default", factory.createListener());
            server = serverFactory.createServer();

        } catch (FtpException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启FTP服务
     */
    private void startFtpService() {
        // Three cases: no server (after stopFtpService) means build from the stored factory and
        // start; a stopped server is started again; any other server is resumed after a suspend.
        if (server == null) {
            server = serverFactory.createServer();
            try {
                server.start();
                LogUtils.e("1111", "rootpath" + ":" + "start");
            } catch (FtpException e) {
                e.printStackTrace();
                LogUtils.e("1111", "rootpath" + ":" + "start" + " FtpException");
            }
        } else {
            if (server.isStopped()) {
                LogUtils.e("1111", "rootpath" + ":" + "server.isStopped() == true");
                try {
                    server.start();
                    LogUtils.e("1111", "FTP start");
                } catch (FtpException e) {
                    e.printStackTrace();
                    LogUtils.e("1111", "FtpException");
                }
            } else if (!server.isStopped()) {
                server.resume();
                LogUtils.e("1111", "rootpath" + ":" + "server.isStopped() == false");
            }
        }
        // The address comes from the Wi-Fi connection info as a packed int, turned into dotted
        // form by initToIP.
        ipAdress = initToIP(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE))
                .getConnectionInfo().getIpAddress());//获取当前手机的ip地址
        portTv.setText("开启中...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = "ftp://" + ipAdress + ":" + PORT;
                if(!TextUtils.isEmpty(name)){
                     url=  "ftp://" + ipAdress + ":" + PORT + name.replaceAll(" ", "%20");
                }
                portTv.setText(url);
            }
        }, 800);
    }

    /**
     * 停止FTP服务
     */
    private void stopFtpService() {
        if (server != null) {
            if (!server.isStopped()) {
                // Setting server to null afterwards makes a later startFtpService build a fresh
                // server from serverFactory.
                server.stop();
            }
            server = null;
        }
    }


    /**
     * 获取主机地址
     */
    public String getIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            // 开启Wifi
            wifiManager.setWifiEnabled(true);
        }
        // WIFI信息
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();

        // 当前IP地址(int)
        int ip = wifiinfo.getIpAddress();
        String ipAddress = initToIP(ip);
        return ipAddress;
    }

    /**
     * 将int类型的ip地址转化成String类型并返回
     */
    private String initToIP(int ip) {
        String intIP = "" + (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
        return intIP;
    }


    /**
     * 复制字符
     */
    public void copy(String str) {
        ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, str));
        Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Leaving while serving asks for confirmation first; confirming suspends the server and
        // finishes, and onDestroy then stops it fully.
        if (status == START_FTP) {
            dialog = new FtpCloseDialog(this);
            dialog.setListener(new FtpCloseDialog.ClickListener() {
                @Override
                public void close() {
                    if (server != null && !server.isSuspended()) {
                        server.suspend();
                    }
                    startLayout.setVisibility(View.VISIBLE);
                    transmissionLayout.setVisibility(View.GONE);
                    status = WIFI_CONNECT;
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the server is stopped and released once the activity
        // goes away, whatever its status.
        stopFtpService();
        NetworkStateHelper.INSTANCE.unRegister(listener);
        // Resets the shared static name so a later launch without that extra does not reuse it.
        if(name!=null){
           name=null;
        }
    }
}
