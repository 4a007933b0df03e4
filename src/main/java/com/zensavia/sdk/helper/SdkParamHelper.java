/*
 * Prepares and checks the input of SDK calls before they go ahead. It guards calls behind
 * activity, init, login and network checks. It also turns the game's PayParams and RoleInfoParams
 * into the CustomPayParamBean and CustomRoleInfoBean request beans and validates those beans field
 * by field. Each check reports its first failure as a toast, some also log it, and then returns
 * false, so callers stop on false. The builders catch and log any exception and return whatever
 * they have filled in. A pay bean's role info is built with its type forced to 1 and is validated
 * after the pay fields.
 */
package com.zensavia.sdk.helper;

import android.app.Activity;

import com.zensavia.sdk.constant.OtherConstants;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.bean.http.pay.CustomPayParamBean;
import com.zensavia.ui.bean.http.roleinfo.CustomRoleInfoBean;
import com.zensavia.ui.helper.CommonHelper;
import com.zensavia.ui.helper.LoginHelper;
import com.zensavia.ui.helper.ToastHelper;

public final class SdkParamHelper {

    /**
     * The SDK registers itself as "zensavia" with 1, then returns Sdk's answer on whether every
     * registered SDK has finished init.
     */
    public static boolean initAllSdk(Activity activity) {
        Sdk.getInstance().addInitSdk(activity, OtherConstants.SDK_NAME_DK, 1);
        return Sdk.getInstance().isInitAllSdk();
    }

    /**
     * Price and exchange rate are replaced only when the test-pay flag is on and the params are
     * non-null. buildPayParamBean copies the price at call time, so this must run before it for
     * the override to reach the request.
     */
    public static void applyTestPayParams(PayParams payParams) {
        if (payParams != null && SdkConstants.SDK_TEST_PAY) {
            payParams.setPrice(SdkConstants.SDK_TEST_PAY_PRICE);
            payParams.setExchangeRate(SdkConstants.SDK_TEST_PAY_EXCHANGE_RATE);
        }
    }

    /**
     * Runs the same activity test with the same message as the first step of checkPreconditions,
     * without the init, login or network checks.
     */
    public static boolean checkActivityInit(Activity activity) {
        if (activity == null) {
            SdkLogUtils.openE("ZensaVia", "未调用SDK的initActivity()方法");
            ToastHelper.s("未调用SDK的initActivity()方法");
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order activity, init, login, network and stop at the first failure, so at
     * most one toast is shown. The activity check always runs and the others run only when their
     * flag is true. A login failure shows a toast but writes no log.
     */
    public static boolean checkPreconditions(Activity activity, boolean checkInit, boolean checkLogin, boolean checkNetwork) {
        if (activity == null) {
            SdkLogUtils.openE("ZensaVia", "未调用SDK的initActivity()方法");
            ToastHelper.s("未调用SDK的initActivity()方法");
            return false;
        }

        if (checkInit && !Sdk.getInstance().isInitSuccess()) {
            SdkLogUtils.openE("ZensaVia", "未调用SDK的init()方法或初始化失败");
            ToastHelper.s("未调用SDK的init()方法或初始化失败");
            return false;
        }

        if (checkLogin && !LoginHelper.isLogin()) {
            ToastHelper.s("未登录，请先登录");
            return false;
        }

        if (checkNetwork && !CommonHelper.isNetWorkConneted(Sdk.getInstance().getApplication())) {
            SdkLogUtils.openE("ZensaVia", "网络连接错误，请检查网络");
            ToastHelper.s("网络连接错误，请检查网络");
            return false;
        }

        return true;
    }

    /**
     * Only null is rejected, so an empty string passes every check. Fields are checked in a fixed
     * order and only the first missing one is reported.
     */
    public static boolean validateRoleInfo(CustomRoleInfoBean roleInfoBean) {
        if (roleInfoBean == null) {
            ToastHelper.s("角色信息不能为空");
            return false;
        }

        if (roleInfoBean.getRole_type() == null) {
            ToastHelper.s("数据类型不能为空");
            return false;
        }

        if (roleInfoBean.getServer_id() == null) {
            ToastHelper.s("服务器id不能为空");
            return false;
        }

        if (roleInfoBean.getServer_name() == null) {
            ToastHelper.s("服务器名称不能为空");
            return false;
        }

        if (roleInfoBean.getRole_id() == null) {
            ToastHelper.s("角色id不能为空");
            return false;
        }

        if (roleInfoBean.getRole_name() == null) {
            ToastHelper.s("角色名称不能为空");
            return false;
        }

        if (roleInfoBean.getParty_name() == null) {
            ToastHelper.s("工会、帮派名称不能为空");
            return false;
        }

        if (roleInfoBean.getRole_level() == null) {
            ToastHelper.s("角色等级不能为空");
            return false;
        }

        if (roleInfoBean.getRole_vip() == null) {
            ToastHelper.s("vip等级不能为空");
            return false;
        }

        if (roleInfoBean.getRole_balence() == null) {
            ToastHelper.s("游戏币余额不能为空");
            return false;
        }

        if (roleInfoBean.getRolelevel_ctime() == null) {
            ToastHelper.s("创建角色的时间不能为空");
            return false;
        }

        if (roleInfoBean.getRolelevel_mtime() == null) {
            ToastHelper.s("角色等级变化时间不能为空");
            return false;
        }

        return true;
    }

    public static CustomRoleInfoBean buildRoleInfoBean(RoleInfoParams param, boolean isPayRoleInfo) {
        CustomRoleInfoBean roleInfoBean = new CustomRoleInfoBean();
        try {
            if (param != null) {
                // For a pay role the type is always 1, whatever getDataType returns; otherwise the
                // caller's data type is kept.
                roleInfoBean.setRole_type(isPayRoleInfo ? 1 : param.getDataType());
                // Creation and change times are both set to the current Unix time in seconds, not
                // taken from param.
                roleInfoBean.setRolelevel_ctime(String.valueOf(System.currentTimeMillis() / 1000));
                roleInfoBean.setRolelevel_mtime(String.valueOf(System.currentTimeMillis() / 1000));
                roleInfoBean.setParty_name(param.getRolePartyName());
                roleInfoBean.setRole_balence(param.getRoleBalance());
                roleInfoBean.setRole_id(param.getRoleId());
                roleInfoBean.setRole_level(param.getRoleLevel());
                roleInfoBean.setRole_name(param.getRoleName());
                roleInfoBean.setRole_vip(param.getRoleVip());
                roleInfoBean.setServer_id(param.getServerId());
                roleInfoBean.setServer_name(param.getServerName());
            }
        } catch (Exception e) {
            // On an exception the partly filled bean is returned rather than null. A null param
            // likewise yields a bean with nothing set.
            SdkLogUtils.printStackTrace(e);
        }
        return roleInfoBean;
    }

    public static boolean validatePayParam(CustomPayParamBean paramBean) {
        // paramBean is dereferenced at once, so it must be non-null; buildPayParamBean always
        // returns a bean, which satisfies this.
        if (paramBean.getCp_order_id() == null) {
            ToastHelper.s("订单id不能为空");
            return false;
        }

        if (paramBean.getProduct_price() == null) {
            ToastHelper.s("订单金额不能为空");
            return false;
        }

        if (paramBean.getProduct_id() == null) {
            ToastHelper.s("商品id不能为空");
            return false;
        }

        if (paramBean.getProduct_name() == null) {
            ToastHelper.s("商品名称不能为空");
            return false;
        }

        if (paramBean.getExt() == null) {
            ToastHelper.s("透传参数不能为空");
            return false;
        }

        // Truncate the price to at most two decimal places
        float price = paramBean.getProduct_price() * 100;
        int priceRound = (int) price;
        // Example: 12.345 times 100 is about 1234.5, priceRound is 1234 and the remainder is
        // positive, so the price becomes 12.34. For 12.5 the product is exactly 1250, the
        // remainder is 0 and the price is left unchanged.
        if (price - priceRound > 0) {
            paramBean.setProduct_price(priceRound / 100.0F);
        }

        // Role info is validated only after every pay field passes, so a request missing both an
        // order id and a role name reports only the order id.
        return validateRoleInfo(paramBean.getRoleinfo());
    }

    public static CustomPayParamBean buildPayParamBean(PayParams payParams) {
        CustomPayParamBean paramBean = new CustomPayParamBean();
        try {
            if (payParams != null) {
                paramBean.setCp_order_id(payParams.getOrderId());
                paramBean.setProduct_price(payParams.getPrice());
                paramBean.setProduct_count(payParams.getCount());
                paramBean.setProduct_id(payParams.getProductId());
                paramBean.setProduct_name(payParams.getProductName());
                paramBean.setProduct_desc(payParams.getProductDesc());
                paramBean.setExchange_rate(payParams.getExchangeRate());
                paramBean.setCurrency_name(payParams.getCurrencyName());
                paramBean.setExt(payParams.getExtension());
                // The nested role info is built with isPayRoleInfo true, so its role_type is 1
                // whatever the role's own data type is.
                paramBean.setRoleinfo(buildRoleInfoBean(payParams.getRoleInfo(), true));
            }
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return paramBean;
    }

}
