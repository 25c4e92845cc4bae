/*
 * Slide-menu detail screen that fills the right menu with fixed labels and adds two content pages
 * in initData. It can rebuild the right menu from the MenuBO children of a parent code. Children
 * are filtered by getRemoveMenu, extras from getAddMoreMenu are appended, and the menu names are
 * copied into rightAdapter. Because menuList and the adapter rows are filled in the same order,
 * onRightMenuItemClick can map a row position straight to its MenuVO for the abstract
 * onMenuItemCilck.
 */
package com.dradatro.zj.itower.common.baselist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.zj.itower.common.view.slidingmenu.SlideActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDetailActivity extends SlideActivity {
    /**
     * Holds the last key given to createMenuWithKey so that reflushMenu rebuilds the same branch.
     */
    public String parentMenuCode = "";
    public List<MenuVO> menuList = new ArrayList<MenuVO>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        String[] rightItemString = {"接单", "回单", "反馈", "升级", "转派"};
        List<String> rightItemList = new ArrayList<String>();
        for (int i = 0; i < rightItemString.length; i++) {
            rightItemList.add(rightItemString[i].toString());
        }
        setRightMenuItemData(rightItemList);

        LayoutInflater inflater = LayoutInflater.from(this);

        View itemView0 = inflater.inflate(R.layout.slide_page, null, false);
        // Page indexes 0 and 1 go to the slide page and the table page in that order.
        addContentView(0, itemView0);
        View itemView1 = inflater.inflate(R.layout.slide_table_page, null, false);
        addContentView(1, itemView1);
    }

    /**
     * 刷新 menu
     */
    public void reflushMenu() {
        // Needed because createMenuWithKey appends to menuList; without it a refresh would
        // duplicate every entry.
        menuList.clear();
        createMenuWithKey(parentMenuCode);
    }

    /**
     * 根据 父节点menuCode 生成menu
     *
     * @param parentMenuKey 父节点menuCode
     */
    public void createMenuWithKey(String parentMenuKey) {
        parentMenuCode = parentMenuKey;
        MenuBO menuBO = new MenuBO();
        List<MenuVO> tempList = menuBO.findChildren(parentMenuKey);
        // A null child list skips filtering, but the extras below are still appended and the
        // adapter is still rebuilt.
        if (tempList != null) {
            List<String> removeMenuName = getRemoveMenu();
            for (MenuVO menuVO : tempList) {
                boolean isRemove = false;
                if (removeMenuName != null) {
                    for (int i = 0; i < removeMenuName.size(); i++) {
                        // A child is dropped when any removal string equals either its name or its
                        // code. For example, a removal list holding a child's menuCode hides it
                        // even if its name differs.
                        if (removeMenuName.get(i).equals(
                                menuVO.menuName)
                                || removeMenuName.get(i).equals(
                                menuVO.menuCode)) {
                            isRemove = true;
                            break;
                        }
                    }
                }
                if (!isRemove) {
                    menuList.add(menuVO);
                }
            }
        }
        // Extras are appended after the filtered children and are not checked against the removal
        // list.
        List<MenuVO> moreListMenu = getAddMoreMenu();
        if (moreListMenu != null) {
            menuList.addAll(moreListMenu);
        }
        //更新 节点
        notifyRightAdapterChanged();
    }

    /**
     * 更新右侧菜单
     */
    private void notifyRightAdapterChanged() {
        // Clearing first keeps the adapter rows matched one-to-one, in order, with menuList.
        rightAdapter.clear();
        for (int i = 0; i < menuList.size(); i++) {
            rightAdapter.add(menuList.get(i).menuName);
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 子类可以重写此方法，返回需要移除的menu
     *
     * @return
     */
    public List<String> getRemoveMenu() {
        // The default empty list removes nothing; a null return also removes nothing.
        return new ArrayList<String>();
    }

    /**
     * 子类可以重写此方法，返回额外添加的menu
     *
     * @return
     */
    public List<MenuVO> getAddMoreMenu() {
        return null;
    }

    /**
     * 右侧节点的行为，用户点击某项的操作
     */
    @Override
    public void onRightMenuItemClick(View view, int position) {
        // The position must lie within menuList, which holds only after a menu has been built.
        MenuVO menuVO = menuList.get(position);
        onMenuItemCilck(menuVO, position);
    }

    public abstract void onMenuItemCilck(MenuVO menuVO, int position);
}
