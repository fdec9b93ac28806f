/*
 * Lazily creates one DbManager from the application's DAO config, caches it and returns that
 * instance on later calls.
 */
package cn.calvoro.db;

import cn.calvoro.CalvoroApplication;

import org.xutils.DbManager;
import org.xutils.x;

public class DbManageHelper {

    private static  DbManager dbManager;


    public static DbManager getDbManager(){
        if(dbManager==null){
            dbManager= x.getDb(CalvoroApplication.getDaoConfig());
        }
        return dbManager;
    }

}
