/*
 * StationDetail exposes the full set of station attributes. Each getter returns the String stored
 * under one st_-prefixed key of the inherited attribute map. Yes/no flags, quantities, dates and
 * prices all come back as strings, so callers parse them themselves. Instances are created by
 * reflection, which is why the public no-argument constructor matters.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 站址详情Model
 */
@SuppressWarnings("rawtypes")
public class StationDetail extends BaseModel<StationDetail> {

	private static final long serialVersionUID = -7099953903740173794L;

	/**
	 * BaseResponse.getModelByNode and BaseModel.transform build models with Class.newInstance,
	 * which needs this accessible no-argument constructor. If it is removed in favour of
	 * constructors with parameters, or made private, those calls log an error and return null.
	 */
	public StationDetail(){}

	/**
	 * 站址名称
	 * @return
	 */
	public String getName(){
		// The getter names drop the st_ prefix, but they still read the prefixed key: getName
		// reads st_name. The data must therefore keep the prefix.
		return this.getStr("st_name");
	}
	
	/**
	 * 站址编码
	 */
	
	public String getCode()
	{
		return this.getStr("st_code");
	}
/**
 * 站址类型
 */
	
	public String getType()
	{
		return this.getStr("st_type");
	}
	
	/**
	 * 站址所在省会
	 * @return
	 */
	public String getProvinceid(){
		return this.getStr("st_provinceid");
	}
	
	
	/**
	 * 站址所在市区
	 * @return
	 */
	public String getCityid(){
		return this.getStr("st_cityid");
	}
	
	
	/**
	 * 站址所在县区
	 * @return
	 */
	public String getCountyid(){
		return this.getStr("st_countyid");
	}
	
	
	/**
	 * 站址状态
	 * @return
	 */
	public String getStatus(){
		return this.getStr("st_status");
	}
	
	
	
/**
 * 完工日期
 */
	
	public String getDeliverdate()
	{
		return this.getStr("st_deliverdate");
	}
	
	/** 经度

	 * @return
	 */
	
	public String getLon(){
		// Longitude and latitude are returned as raw strings, with no conversion to numbers, so
		// callers must parse them and handle blank values.
		return this.getStr("st_lon");
	}

	/** 纬度

	 * @return
	 */
	
	public String getLat(){
		return this.getStr("st_lat");
	}
	
	

	/** 详细地址

	 * @return
	 */
	
	public String getAddress(){
		return this.getStr("st_address");
	}
	
	
	/** 产权
	 
	 * @return
	 */
	
	public String getProperty_right(){
		return this.getStr("st_property_right");
	}
	
	
	
	/** 供电方式
	 
	 * @return
	 */
	
	public String getPowersupplyway(){
		return this.getStr("st_powersupplyway");
	}
	
	/** 备电导数
	 
	 * @return
	 */
	
	public String getBackuppowernum(){
		return this.getStr("st_backuppowernum");
	}
	

/**
 * 是否配置后备发电机
 */
	
	public String getIfgenelec(){
		// This yes/no attribute, like st_configoilmachine and st_ifexpire, is returned as the
		// stored string rather than a boolean, so comparisons must use the exact stored text.
		return this.getStr("st_ifgenelec");
	}
	
	

/**
 * 归属区域
 */
	
	public String getAreaname(){
		return this.getStr("st_areaname");
	}

/**
 * 区域经理
 */
	
	public String getAreamanager(){
		return this.getStr("st_areamanager");
	}

/**
 * 网络经理电话 
 */
	
	public String getManager_tele(){
		return this.getStr("st_manager_tele");
	}

/**
 * 专业维护人员姓名
 */
	
	public String getMaintenance_person(){
		return this.getStr("st_maintenance_person");
	}	

/**
 *  专业维护电话
 */
	
	public String getMaintenance_tele(){
		return this.getStr("st_maintenance_tele");
	}

/**
 * 最终用户
 */
	
	public String getContact(){
		return this.getStr("st_contact");
	}

/**
 * 最终用户电话
 */
	
	public String getContact_tele(){
		return this.getStr("st_contact_tele");
	}

/**
 *  维护周期
 */

	public String getMaintenance_period(){
		return this.getStr("st_maintenance_period");
	}
	
	
/**
 *  维护单位
 */

	
	public String getMaintenance_factory(){
		return this.getStr("st_maintenance_factory");
	}	
	
	
/**
 *  是否过保
 */


	public String getIfexpire(){
		return this.getStr("st_ifexpire");
	}	
	

/**
 * 过保日期
 */
	
	public String getExpireddate()
	{
		return this.getStr("st_expireddate");
	}
	
	
	
	/**
	 *  运营商
	 */
	
	public String getOperators(){
		return this.getStr("st_operators");
	}	



		/**
	 *  运营商等级
	 */
	
	public String getOperators_level(){
		return this.getStr("st_operators_level");
	}	
	
	
	

/**
 *  是否解放号段
 */	

	public String getIfrelief(){
		return this.getStr("st_ifrelief");
	}
	

	/**
	 *  专业维护人员id
	 */	

	public String getMaintenance_personid(){
		// This maintainer id comes from its own key, separate from the name that
		// getMaintenance_person returns, and the two values are not checked against each other
		// here.
		return this.getStr("st_maintenance_personid");
	}
	
	
/**
 * 区域id
 */
	
	
	public String getAreaid(){
		return this.getStr("st_areaid");
	}
	

	/**
	 * 县城
	 */
		
		
		public String getCountyname(){
			return this.getStr("st_countyname");
		}	

		/**
		 * 待机时长
		 */
			
			
			public String getWaittime(){
				return this.getStr("st_waittime");
			}		

			
			/**
			 * 百度经度
			 */
				
				
				public String getBaidux(){
					// These getters read st_baidux and st_baiduy, a different pair of keys from
					// the baiduX and baiduY that Station reads, so the two models cannot share one
					// set of coordinate fields.
					return this.getStr("st_baidux");
				}	
				

				/**
				 * 百度纬度
				 */
					
					
					public String getBaiduy(){
						return this.getStr("st_baiduy");
					}					
					

					/**
					 * 场 景
					 */
						
						
						public String getScene(){
							return this.getStr("st_scene");
						}															
		/**
		 * 市可调度备电
		 */
			
			
			public String getStandby_power(){
				return this.getStr("st_standby_power");
			}				

			
			/**
			 * 是否配置油机
			 */
				
				
				public String getConfigoilmachine(){
					return this.getStr("st_configoilmachine");
				}						

					
					/**
					 * 网优区域
					 */
						
						
						public String getCell_security(){
							return this.getStr("st_cell_security");
						}						
						
						/**
						 * 是否夜班
						 */
							
							
							public String getNight_shift(){
								return this.getStr("st_night_shift");
							}


/**
 * 设备编码
 * @return
 */
		
		public String getDeviceid(){
			return this.getStr("st_deviceid");
		}
		
		/**
		 * 机房管理员
		 * @return
		 */
		
		public String getMaintenance_roompersonid()
		{
			return this.getStr("st_maintenance_roompersonid");
		}

/**
 * 机房管理员姓名
 */
		
		public String getMaintenance_roomperson()
		{
			return this.getStr("st_maintenance_roomperson");
		}
		
		
		/**
		 * 铁塔维护对应维吾尔族
		 */
			
			public String getItower_uygur(){
				// The tower group and the room group each read four keys built the same way:
				// st_itower_uygur or st_room_uygur, followed by nothing, _contract, _company or
				// _price. A field added to one group needs a matching key in the data.
				return this.getStr("st_itower_uygur");
			}	
			
			
			/**
			 * 铁塔合同期
			 */
			
			public String getItower_uygur_contract(){
				return this.getStr("st_itower_uygur_contract");
			}
			
			/**
			 * 铁塔对应公司/乡镇
			 */
		
			public String getItower_uygur_company(){
				return this.getStr("st_itower_uygur_company");
			}		
			
			
			
			/**
			 * 对应维吾尔公司的月租
			 */
				
				public String getItower_uygur_price(){
					// The monthly price is returned as a string, so it must be parsed before any
					// totals are computed.
					return this.getStr("st_itower_uygur_price");
				}
		
				/**
				 * 机房维护对应维吾尔族
				 */
					
					public String getRoom_uygur(){
						return this.getStr("st_room_uygur");
					}	
					
					
					/**
					 * 机房合同期
					 */
					
					public String getRoom_uygur_contract(){
						return this.getStr("st_room_uygur_contract");
					}
					
					/**
					 * 机房对应公司/乡镇
					 */
				
					public String getRoom_uygur_company(){
						return this.getStr("st_room_uygur_company");
					}		
					
					
					
					/**
					 * 机房对应维吾尔公司的月租
					 */
						
						public String getRoom_uygur_price(){
							return this.getStr("st_room_uygur_price");
						}
	

}
