/*
 * Stores and reads the province, town and county address tables through one shared xUtils
 * DbManager. Every method creates that manager on first use from the application's DAO config, so
 * any of them can be the first call. Save methods skip null or empty lists. Query methods hand
 * back null instead of throwing, because each DbException is only printed.
 */
package cn.calvoro.db;

import cn.calvoro.CalvoroApplication;
import cn.calvoro.protocol.CountyProtocol;
import cn.calvoro.protocol.ProvinceProtocol;
import cn.calvoro.protocol.TownProtocol;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbAddressManager {

    /**
     * Shared by all methods and created lazily; it is public, so outside code can replace it. It
     * is kept apart from DbManageHelper's own instance, though both are built from the same
     * config.
     */
    public static DbManager dbManager;

    //判断是否已存地址
    public static boolean isHasData() {
        if (dbManager == null) {
            dbManager = x.getDb(CalvoroApplication.getDaoConfig());
        }
        List<ProvinceProtocol> all = null;
        try {
            all = dbManager.selector(ProvinceProtocol.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (all != null && all.size() > 0) {
            return true;
        }
        return false;
    }

    //存入省级地址信息
    public static void saveProvinceToDb(List<ProvinceProtocol> datas) {
        if (datas != null && datas.size() > 0) {
            if (dbManager == null) {
                dbManager = x.getDb(CalvoroApplication.getDaoConfig());
            }
            //先存数据
            try {
                dbManager.save(datas);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    //存入市级地址信息
    public static void saveTown(List<TownProtocol> datas) {
        if (datas != null && datas.size() > 0) {
            if (dbManager == null) {
                dbManager = x.getDb(CalvoroApplication.getDaoConfig());
            }
            //先存数据
            try {
                dbManager.save(datas);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    //存入县级地址信息
    public static void saveCountry(List<CountyProtocol> datas) {
        if (datas != null && datas.size() > 0) {
            if (dbManager == null) {
                dbManager = x.getDb(CalvoroApplication.getDaoConfig());
            }
            //先存数据
            try {
                dbManager.save(datas);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    //获取市级地址信息
    public static List<TownProtocol> getTown(String pCode) {
        List<TownProtocol> all = null;
        if (dbManager == null) {
            dbManager = x.getDb(CalvoroApplication.getDaoConfig());
        }
        try {
            all = dbManager.selector(TownProtocol.class).where("pCode", "=", pCode).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }

    //获取县级地址信息
    public static List<CountyProtocol> getCountry(String pCode) {
        List<CountyProtocol> all = null;
        if (dbManager == null) {
            dbManager = x.getDb(CalvoroApplication.getDaoConfig());
        }
        try {
            all = dbManager.selector(CountyProtocol.class).where("pCode", "=", pCode).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }


}
