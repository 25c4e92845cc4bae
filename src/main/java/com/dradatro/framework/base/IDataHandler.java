/*
 * Contract for one kind of synced data. DataManager calls upgrade, then upgradeDB, then
 * getUpgradeTime, and stops as soon as either boolean call returns false.
 */
package com.dradatro.framework.base;

import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

/**
 * 数据升级：先从服务端取数据(upgrade)，再写入本地库(upgradeDB)
 */
public interface IDataHandler {

    boolean upgrade(VersionVO lastVersion, UserVO user);

    String getUpgradeTime();

    boolean upgradeDB();
}
