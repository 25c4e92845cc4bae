/*
 * Serializable holder for one FSU list entry, with twenty-five string fields, each behind a plain
 * getter and setter and with no logic of its own. The fields cover the entry's own attributes, its
 * tower and area, and a group prefixed st_. Nothing is derived and no field refers to another, so
 * setting one never changes another.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import java.io.Serializable;

/**
 * FSU 列表项
 */
public class FsuInfoVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible field changes;
     * changing it breaks older copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and fsuid are separate fields with separate accessors, and nothing here keeps them equal
     * or in step.
     */
    private String id;
    private String name;
    private String fsuid;
    private String registstatus;
    private String catalog;
    private String brand;
    /**
     * interfaceNum is a string, so a count such as 8 arrives as "8" and must be parsed before any
     * arithmetic; null or non-numeric text passes through unchanged.
     */
    private String interfaceNum;
    private String maintenMan;
    private String maintenTele;
    private String contractMan;
    /**
     * lon and lat are kept as text. Turning them into a map position needs Double.parseDouble or
     * similar, which throws on null or empty strings, so check them first, as ItowerManagerInMap
     * does for its station coordinates.
     */
    private String lon;
    private String lat;
    private String towerName;
    private String towerId;
    private String areaId;
    private String areaName;
    /**
     * The st_ fields keep their underscores in accessor names (getSt_id, setSt_areamanager_name),
     * so code that maps properties by name must use these exact spellings.
     */
    private String st_id;
    private String st_name;
    private String st_code;
    private String st_type;
    private String st_provinceid;
    private String st_cityid;
    private String st_countyid;
    /**
     * st_areamanager and st_areamanager_name are stored independently, and updating one leaves the
     * other as it was.
     */
    private String st_areamanager;
    private String st_areamanager_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFsuid() {
        return fsuid;
    }

    public void setFsuid(String fsuid) {
        this.fsuid = fsuid;
    }

    public String getRegiststatus() {
        return registstatus;
    }

    public void setRegiststatus(String registstatus) {
        this.registstatus = registstatus;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getInterfaceNum() {
        return interfaceNum;
    }

    public void setInterfaceNum(String interfaceNum) {
        this.interfaceNum = interfaceNum;
    }

    public String getMaintenMan() {
        return maintenMan;
    }

    public void setMaintenMan(String maintenMan) {
        this.maintenMan = maintenMan;
    }

    public String getMaintenTele() {
        return maintenTele;
    }

    public void setMaintenTele(String maintenTele) {
        this.maintenTele = maintenTele;
    }

    public String getContractMan() {
        return contractMan;
    }

    public void setContractMan(String contractMan) {
        this.contractMan = contractMan;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTowerName() {
        return towerName;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getSt_type() {
        return st_type;
    }

    public void setSt_type(String st_type) {
        this.st_type = st_type;
    }

    public String getSt_provinceid() {
        return st_provinceid;
    }

    public void setSt_provinceid(String st_provinceid) {
        this.st_provinceid = st_provinceid;
    }

    public String getSt_cityid() {
        return st_cityid;
    }

    public void setSt_cityid(String st_cityid) {
        this.st_cityid = st_cityid;
    }

    public String getSt_countyid() {
        return st_countyid;
    }

    public void setSt_countyid(String st_countyid) {
        this.st_countyid = st_countyid;
    }

    public String getSt_areamanager() {
        return st_areamanager;
    }

    public void setSt_areamanager(String st_areamanager) {
        this.st_areamanager = st_areamanager;
    }

    public String getSt_areamanager_name() {
        return st_areamanager_name;
    }

    public void setSt_areamanager_name(String st_areamanager_name) {
        this.st_areamanager_name = st_areamanager_name;
    }
}
