/*
 * Shows the details of one base station, chosen by the "id" string passed in the starting intent.
 * onCreate inflates fragment_fsudetail, binds the TextView fields through ButterKnife, then calls
 * initData. initData reads the id, and sendRequiredData sends a GET_BASE_STATION_DETAIL request
 * through WSHelper. On success, the callback parses a FsuDetailInfo model and copies each of its
 * properties into the matching TextView. Binding has to finish before the request goes out,
 * because the callback writes straight into the bound fields.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.fsu.fsulist.FsuDetailInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.StrKit;

/**
 * Extends FragmentActivity, so it is started with an Intent and reads its input from getIntent().
 */
public class FsuTagFragment extends FragmentActivity {

    /**
     * Each annotated field is filled by FsuTagFragment$$ViewInjector.inject from the view with the
     * given id. Every id must exist in fragment_fsudetail, or the binding throws.
     */
    @InjectView(R.id.st_areamanager_name_txt) TextView mSt_areamanager_name;

    @InjectView(R.id.st_manager_tele_txt) TextView mSt_manager_tele;

    @InjectView(R.id.st_address_txt) TextView mSt_address;

    @InjectView(R.id.st_expireddate_txt) TextView mSt_expireddate;

    @InjectView(R.id.st_ifexpire_txt) TextView mSt_ifexpire;

    @InjectView(R.id.st_backuppowernum_txt) TextView mSt_backuppowernum;

    /**
     * This field has the same id as mSt_maintenance_tele below, so once bound, the two names point
     * to one TextView.
     */
    @InjectView(R.id.st_maintenance_tele_txt) TextView mSt_maintenance_tele1;

    @InjectView(R.id.st_areaname_txt) TextView mSt_areaname;

    @InjectView(R.id.st_contact_txt) TextView mSt_contact;

    @InjectView(R.id.st_operators_txt) TextView mSt_operators;

    @InjectView(R.id.st_ifrelief_txt) TextView mSt_ifrelief;

    @InjectView(R.id.st_maintenance_roomperson_txt) TextView mSt_maintenance_roomperson;

    @InjectView(R.id.st_property_right_txt) TextView mSt_property_right;

    @InjectView(R.id.st_contact_tele_txt) TextView mSt_contact_tele;

    @InjectView(R.id.st_provinceid_txt) TextView mSt_provinceid;

    @InjectView(R.id.st_type_txt) TextView mSt_type;

    @InjectView(R.id.st_maintenance_person_txt) TextView mSt_maintenance_person;

    @InjectView(R.id.st_ifgenelec_txt) TextView mSt_ifgenelec;

    @InjectView(R.id.st_operators_level_txt) TextView mSt_operators_level;

    @InjectView(R.id.st_standby_power_txt) TextView mSt_standby_power;

    @InjectView(R.id.st_countyid_txt) TextView mSt_countyid;

    @InjectView(R.id.st_lat_txt) TextView mSt_lat;

    @InjectView(R.id.st_cell_security_txt) TextView mSt_cell_security;

    @InjectView(R.id.st_cityid_txt) TextView mSt_cityid;

    @InjectView(R.id.st_night_shift_txt) TextView mSt_night_shift;

    @InjectView(R.id.st_powersupplyway_txt) TextView mSt_powersupplyway;

    @InjectView(R.id.st_status_txt) TextView mSt_status;

    @InjectView(R.id.st_id_txt) TextView mSt_id;

    @InjectView(R.id.st_deliverdate_txt) TextView mSt_deliverdate;

    @InjectView(R.id.st_maintenance_tele_txt) TextView mSt_maintenance_tele;

    @InjectView(R.id.st_maintenance_factory_txt) TextView mSt_maintenance_factory;

    @InjectView(R.id.st_scene_txt) TextView mSt_scene;

    @InjectView(R.id.st_configoilmachine_txt) TextView mst_configoilmachine;

    @InjectView(R.id.st_name_txt) TextView mSt_name;

    @InjectView(R.id.st_lon_txt) TextView mSt_lon;

    @InjectView(R.id.st_waittime_txt) TextView mSt_waittime;

    /**
     * Holds the most recently parsed station model. It stays null until a successful response
     * arrives.
     */
    private FsuDetailInfo mFsuDetail;

    /**
     * The station id taken from the intent extra. It is null when the intent carries no "id"
     * extra.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so that the root view can be passed to ButterKnife as the
        // search source.
        View view = getLayoutInflater().inflate(R.layout.fragment_fsudetail, null);
        setContentView(view);
        // Binding must come after inflation and before initData. Otherwise the response callback
        // could write to fields that are still null.
        ButterKnife.inject(this, view);
        initData();
    }

    public void initData() {
        id = getIntent().getStringExtra("id");
        sendRequiredData();
    }

    public void fillUI() {

    }

    public void sendRequiredData() {
        // The request is sent only for a non-blank id. With a blank id, nothing is fetched and the
        // views keep their layout text.
        if (!StrKit.isBlank(id)) {
            // The request carries the action name plus a single "id" parameter.
            BaseRequest req = BaseRequest.create("GET_BASE_STATION_DETAIL");
            req.put("id", id);
            WSHelper.call(req, new IResponseCallBack() {
                @Override
                public void onSuccessful(BaseResponse result) {
                    // Reads the "model" entry of the response as a FsuDetailInfo. A null result
                    // goes to the else branch, and none of the views are touched.
                    mFsuDetail = result.getModel("model", FsuDetailInfo.class);
                    if (mFsuDetail != null) {
                        mSt_id.setText(mFsuDetail.getst_id());
                        mSt_name.setText(mFsuDetail.getst_name());
                        mSt_type.setText(mFsuDetail.getst_type());

                        mSt_status.setText(mFsuDetail.getst_status());
                        mSt_provinceid.setText(mFsuDetail.getst_provinceid());
                        mSt_cityid.setText(mFsuDetail.getst_cityid());
                        mSt_countyid.setText(mFsuDetail.getst_countyid());
                        mSt_areaname.setText(mFsuDetail.getst_areaname());
                        mSt_lon.setText(mFsuDetail.getst_lon());
                        mSt_lat.setText(mFsuDetail.getst_lat());
                        mSt_address.setText(mFsuDetail.getst_address());
                        mSt_deliverdate.setText(mFsuDetail.getst_deliverdate());
                        mSt_expireddate.setText(mFsuDetail.getst_expireddate());

                        mSt_areamanager_name.setText(mFsuDetail.getst_areamanager_name());
                        mSt_manager_tele.setText(mFsuDetail.getst_manager_tele());
                        mSt_maintenance_roomperson.setText(mFsuDetail.getst_maintenance_roomperson());
                        // mSt_maintenance_tele1 at the later line is the same TextView as this
                        // one, so both lines write the same value to the same view.
                        mSt_maintenance_tele.setText(mFsuDetail.getst_maintenance_tele());

                        mSt_maintenance_person.setText(mFsuDetail.getst_maintenance_person());
                        mSt_maintenance_roomperson.setText(mFsuDetail.getst_maintenance_roomperson());
                        mSt_maintenance_tele1.setText(mFsuDetail.getst_maintenance_tele());

                        mSt_property_right.setText(mFsuDetail.getst_property_right());
                        mSt_ifrelief.setText(mFsuDetail.getst_ifrelief());
                        mSt_ifexpire.setText(mFsuDetail.getst_ifexpire());
                        mSt_night_shift.setText(mFsuDetail.getst_night_shift());

                        mSt_ifgenelec.setText(mFsuDetail.getst_ifgenelec());
                        mSt_powersupplyway.setText(mFsuDetail.getst_powersupplyway());
                        mSt_backuppowernum.setText(mFsuDetail.getst_backuppowernum());

                        mSt_contact.setText(mFsuDetail.getst_contact());
                        mSt_contact_tele.setText(mFsuDetail.getst_contact_tele());

                        mSt_maintenance_factory.setText(mFsuDetail.getst_maintenance_factory());
                        mSt_operators.setText(mFsuDetail.getst_operators());
                        mSt_operators_level.setText(mFsuDetail.getst_operators_level());
                        mSt_waittime.setText(mFsuDetail.getst_waittime());

                        mSt_scene.setText(mFsuDetail.getst_scene());
                        mSt_standby_power.setText(mFsuDetail.getst_standby_power());
                        mst_configoilmachine.setText(mFsuDetail.getst_configoilmachine());
                        mSt_cell_security.setText(mFsuDetail.getst_cell_security());
                    } else {
                        // A response with no parsable model is handled exactly like a failed call.
                        onFail(result);
                    }
                }

                @Override
                public void onFail(BaseResponse result) {
                    return;
                }
            });
        }
    }
}
