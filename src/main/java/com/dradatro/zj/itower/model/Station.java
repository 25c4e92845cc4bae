/*
 * Station is a read-only view over one station record. Each getter looks up one attribute key in
 * the attribute map inherited from BaseModel and returns that value, so the record must be filled
 * elsewhere, for example by BaseResponse.getModelByNode. Most keys carry the st_ prefix, but the
 * coordinate and count keys do not. Keys renamed with setPrefixName or removeAttrUnline no longer
 * match these getters.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 基站信息Model
 */
@SuppressWarnings("rawtypes")
public class Station extends BaseModel<Station> {

	private static final long serialVersionUID = -7099953903740173794L;



	/**
	 * 基站ID
	 * @return
	 */
	public String getst_id(){
		return this.getStr("st_id");
	}
	/**
	 *站址名称
	 * @return
	 */
	public String getst_name(){
		return this.getStr("st_name");
	}
	/**
	 * 站址编码
	 * @return
	 */
	public String getst_code(){
		return this.getStr("st_code");
	}
	/**
	 *站址类型
	 * @return
	 */
	public String getst_type(){
		return this.getStr("st_type");
	}
	/**
	 * 站址所在省会
	 * @return
	 */
	public String getst_provinceid(){
		return this.getStr("st_provinceid");
	}
	/**
	 *站址所在市区
	 * @return
	 */
	public String getst_cityid(){
		return this.getStr("st_cityid");
	}
	/**
	 *站址所在县区
	 * @return
	 */
	public String getst_countyid(){
		return this.getStr("st_countyid");
	}
	/**
	 * 站址状态
	 * @return
	 */
	public String getst_status(){
		return this.getStr("st_status");
	}
	/**
	 * 完工日期
	 * @return
	 */
	public String getst_deliverdate(){
		return this.getStr("st_deliverdate");
	}
    
	/**
	 * 经度
	 * @return
	 */
	public String getst_lon(){
		return this.getStr("st_lon");
	}
	
	/**
	 * 纬度
	 * @return
	 */
	public String getst_lat(){
		return this.getStr("st_lat");
	}
	
	/**
	 * 详细地址
	 * @return
	 */
	
	
	public String getst_address(){
		return this.getStr("st_address");
	}
/**
 * 区域经理所属机构
 *
 */
	
	public String getst_areamanager(){
		return this.getStr("st_areamanager");
	}

/**
 * 区域经理
 */
	
	public String getst_areamanager_name(){
		return this.getStr("st_areamanager_name");
	}
	
	/**
	 * 专业维护人员id
	 */
		
		public String getst_maintenance_personid(){
			return this.getStr("st_maintenance_personid");
		}
	
		/**
		 * 专业维护人员姓名集合
		 */
			
			
			public String getst_maintenance_person_names(){
				return this.getStr("st_maintenance_person_names");
			}
			
/**
 * 百度经度
 */
			public String getbaiduX(){
				// The Baidu coordinate keys here are baiduX and baiduY, not the st_baidux and
				// st_baiduy keys that StationDetail reads, so the record must use the spelling
				// that this class expects.
				return this.getStr("baiduX");
			}
			
/**
 * 百度纬度
 */
			public String getbaiduY(){
				return this.getStr("baiduY");
			}
			
			
/**
 * FSU数量
 */
			public int getfsuCount(){
				// Parsed through BaseModel.getInt: a blank value gives 0, "12" gives 12, and any
				// other text throws NumberFormatException.
				return this.getInt("fsuCount");
			}	
			
/**
 * 在线FSU数量
 */			
		public int getfsuOnlineCount(){
			return this.getInt("fsuOnlineCount");
		}	

/**
 * 设备数
 */			
				public int getDeviceCount(){
					return this.getInt("deviceCount");
				}						
}
