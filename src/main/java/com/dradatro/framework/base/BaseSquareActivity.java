/*
 * Shows a grid of menu entries loaded from MenuBO and launches what each entry names.
 * displayGridView loads the top-level or child menus, binds them to an ImageAdapter and installs
 * ItemClickListener. A click stores the chosen MenuVO in menuVO and picks one of four launch paths
 * from linkOut, linkTarget and an "@" in linkUri. Each entry's run state controls a running
 * animation in its cell: onSaveInstanceState saves the clicked entry's code and state, onCreate
 * restores them, and onResume writes that state back onto the matching entry and redraws the grid.
 */
package com.dradatro.framework.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

/**
 * 所有九宫格界面类的基类
 * 
 */
public class BaseSquareActivity extends BaseActivity {

    /**
     * Points to this activity for the inner classes and BaseLinkTarget; set in onCreate, and again
     * in onResume if it is null.
     */
    private BaseSquareActivity squaredActivity;
    private MenuVO menuVO;
    private ImageAdapter imageAdapter;
    /**
     * menuCode and runState hold the state restored from a saved Bundle; runState 1 means running
     * and 0 means not running.
     */
    private String menuCode = null;
    private int runState = 0;
    private MenuBO menuBO;
    /**
     * A format string with one placeholder, filled with the menu name; it is read when the
     * activity object is constructed.
     */
    private String startFail = GlobalInfo.getString("start_fail");

    public ImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    public void setImageAdapter(ImageAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {// 如果内存不足，意外终止，恢复onSaveInstanceState()中保存的状态
            // The run state was saved under the menu code itself as key, so getInt(menuCode) reads
            // it back; a missing key gives 0, not running.
            menuCode = savedInstanceState.getString("menuVOState");
            runState = savedInstanceState.getInt(menuCode);
        }

        squaredActivity = this;
    }

    /**
     * 恢复模块运行状态
     * 
     * @see android.app.Activity#onResume()
     */
    protected void onResume() {
        super.onResume();

        if (squaredActivity == null)
            squaredActivity = this;

        // The adapter exists only after displayGridView found menus. Every entry whose code equals
        // the restored menuCode gets runState, then notifyDataSetChanged makes getView show or
        // hide the animation. Example: restored code "A" with state 1 makes cell A animate.
        // menuCode is kept, so every later resume applies the same state again.
        if (imageAdapter != null) {
            for (int i = 0; i < imageAdapter.menuList.size(); i++) {
                if (menuCode != null && menuCode.equals(imageAdapter.menuList.get(i).menuCode)) {
                    imageAdapter.menuList.get(i).setRunState(runState);
                    Logger.info("BaseSquareActivity", "模块代码：" + menuCode + "被设置状态码为： " + runState
                        + " (0表示不运行，1表示运行)");
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the last clicked entry is saved: "menuVOState" holds its code, and the code is the
        // key of its run state.
        if (menuVO != null) {
            outState.putString("menuVOState", menuVO.menuCode);
            outState.putInt(menuVO.menuCode, menuVO.getRunState());
            Logger.info(" BaseSquareActivity", menuVO.menuName + " 模块" + "被保存状态为： "
                + menuVO.getRunState());
        }
    }

    /**
     * 加载gridview
     * 
     * @param parentCode
     */
    protected final void displayGridView(String parentCode) {

        // 读取模板集合
        List<MenuVO> menuList = loadMenuList(parentCode);
        // With no menus the method returns before touching the grid, so imageAdapter keeps its
        // earlier value.
        if (menuList == null || menuList.size() == 0) {
            return;
        }
        // The current layout must already contain a GridView whose id resolves from "gridview".
        GridView gridview = (GridView) findViewById(GlobalInfo.getResourceId("gridview", "id"));
        imageAdapter = new ImageAdapter(this, menuList);

        gridview.setAdapter(imageAdapter);

        gridview.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * 读取菜单集合
     * 
     * @return
     */
    private List<MenuVO> loadMenuList(String parentCode) {
        // MenuBO is created once and reused; a null or empty parentCode loads the top-level menus
        // through finTop.
        if (menuBO == null)
            menuBO = new MenuBO();
        // 无parent code时读取根菜单
        return TextUtils.isEmpty(parentCode) ? menuBO.finTop() : menuBO.findChildren(parentCode);
    }

    /**
     * 点击按钮事件
     * 
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Kept in a field so onSaveInstanceState and the error dialog use the clicked entry.
            menuVO = (MenuVO) parent.getItemAtPosition(position);

            try {
                // userVO值的传递到插件app
                if ("1".equals(menuVO.linkOut)) { // 外部app
                    // External app: linkUri "pkg@.Main" gives package "pkg" and class "pkg.Main".
                    // Unlike the local-app path, the login name, password and current user VO are
                    // also sent.
                    String[] links = menuVO.linkUri.split("@");
                    Intent intent = new Intent();
                    intent.putExtra("menuVO", menuVO);
                    intent.putExtra("loginName", Session.currUserVO.loginName);
                    intent.putExtra("password", Session.currUserVO.password);
                    intent.putExtra("dradatro.userVO", Session.currUserVO);
                    // "@"之前是packageName,之后是mainActivity
                    intent.setComponent(new ComponentName(links[0], links[0] + links[1]));

                    startActivity(intent);
                } else if ("1".equals(menuVO.linkTarget)) {
                    // 将页面数据传给下一个页面
                    String link = menuVO.linkUri.replace("@", "");
                    // The linkTarget path removes "@" and treats the rest as a class name built
                    // through its no-argument constructor; it must be a BaseLinkTarget, and its
                    // doPreLink runs instead of starting an Intent.
                    BaseLinkTarget baseLinkTarget = (BaseLinkTarget) Class.forName(link)
                        .newInstance();
                    baseLinkTarget.setActivity(squaredActivity);
                    baseLinkTarget.setAdapter(imageAdapter);
                    baseLinkTarget.setMenuVO(menuVO);
                    baseLinkTarget.doPreLink();
                } else if (menuVO.linkUri.indexOf("@") > -1) { // 打开本地app
                    // Local app: the same "@" split as for external apps, but only the menu entry
                    // is passed.
                    String[] links = menuVO.linkUri.split("@");
                    Intent intent = new Intent();
                    intent.putExtra("menuVO", menuVO);
                    intent.setComponent(new ComponentName(links[0], links[0] + links[1]));

                    startActivity(intent);
                } else { // 打开本系统
                    // Without "@", linkUri is a class name resolved against this app's package.
                    Intent intent = new Intent();
                    intent.putExtra("menuVO", menuVO);
                    intent.setComponent(new ComponentName(squaredActivity, menuVO.linkUri));

                    startActivity(intent);
                }
            } catch (Exception e) {

                // 如果是外部APP,未安装则提示安装APP
                if ("1".equals(menuVO.linkOut)
                    && menuVO.linkUri.indexOf("@") > -1) {
                    // Any failure in the branches above lands here, such as a missing component,
                    // an unknown class or a failed cast. An external link with "@" offers to
                    // install the app, passing menuVO.parameter to SoftwareManager when confirmed.
                    DialogUtil.displayQuestion(squaredActivity, GlobalInfo
                        .getString("system_tip"), String.format(GlobalInfo
                        .getString("sys_uninstall_tip"), menuVO.menuName),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                new SoftwareManager(squaredActivity).installOtherApk(null,
                                    menuVO.parameter, menuVO.menuName);
                            }
                        }, null);

                } else {
                    // Every other failure is logged and shown as a toast, with startFail filled
                    // with the menu name.
                    Logger.error("sys_error", e, String.format(startFail, menuVO.menuName));
                    Toast.makeText(squaredActivity,
                        String.format(startFail, menuVO.menuName), Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * 图文混排包装类
     * 
     */
    private class ImgTextWrapper {

        /**
         * Kept as the convertView tag so a recycled cell can reach its views without a new holder.
         */
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;
    }

    /**
     * 图文混排Adapter
     * 
     */
    private class ImageAdapter extends BaseAdapter {

        private Context context;
        private List<MenuVO> menuList;

        public ImageAdapter(Context c, List<MenuVO> menuList) {
            this.context = c;
            this.menuList = menuList;
        }

        public int getCount() {
            // A null list counts as zero cells.
            return menuList == null ? 0 : menuList.size();
        }

        public Object getItem(int position) {
            return menuList.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // 回收convertView
            ImgTextWrapper wrapper = null;
            // A view is inflated only when no recycled view is given; the new holder is attached
            // with setTag.
            if (convertView == null) {
                wrapper = new ImgTextWrapper();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(GlobalInfo.getResourceId("sys_square_item", "layout"), null);
                convertView.setTag(wrapper);
            } else {
                wrapper = (ImgTextWrapper) convertView.getTag();
            }

            // These views are looked up on every call, recycled or not; the icon from getIconId is
            // set as the cell background.
            wrapper.linearLayout = (LinearLayout) convertView.findViewById(GlobalInfo.getResourceId("ItemBackgroud$layout", "id"));
            wrapper.linearLayout.setBackgroundResource(menuList.get(position).getIconId());
            wrapper.textView = (TextView) convertView.findViewById(GlobalInfo.getResourceId("ItemText", "id"));
            wrapper.textView.setText(menuList.get(position).menuName);

            // 动画
            if (menuList.get(position).getRunState() == 1) {
                // The animation view is created once per cell, the first time a running entry is
                // shown there, and afterwards only shown or hidden; a recycled cell keeps it for
                // whichever entry it shows next.
                if (wrapper.imageView != null) {
                    wrapper.imageView.setVisibility(View.VISIBLE);
                } else {
                    // An 11 by 11 view is placed in the top right by padding: the left padding is
                    // the background's intrinsic width minus 22, so a 96 pixel icon gives left
                    // padding 74 and top 5.
                    wrapper.imageView = new ImageView(squaredActivity);
                    // 设置图片左右边界四个点位置
                    wrapper.imageView.setLayoutParams(new AbsListView.LayoutParams(11, 11));
                    wrapper.imageView.setAdjustViewBounds(false);
                    wrapper.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // 设置线性布局容器的内边距，使运行动画显示在右上角
                    wrapper.linearLayout.setPadding(wrapper.linearLayout.getBackground().getIntrinsicWidth() - 22, 5, 5, 0);

                    // 图片加入LinearLayout布局中
                    wrapper.linearLayout.addView(wrapper.imageView);

                    // The cast requires this resource to load as an AnimationDrawable; the
                    // animation is started only here, when the view is created.
                    wrapper.imageView.setBackgroundResource(GlobalInfo.getResourceId("sys_ani_running", "anim"));
                    AnimationDrawable animation = (AnimationDrawable) wrapper.imageView
                        .getBackground();
                    animation.start();
                }
            } else {
                if (wrapper.imageView != null) {
                    // The view is hidden with GONE rather than removed, so it can be shown again
                    // for a running entry.
                    wrapper.imageView.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

    }

}
