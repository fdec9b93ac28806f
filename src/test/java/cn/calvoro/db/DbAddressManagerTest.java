/*
 * Checks the address database: provinces, towns and counties are saved as lists, and each lower
 * level is read back by its parent's code. The test first expects an empty store. It then saves
 * two provinces, two towns and three counties linked through pCode, and queries one town list and
 * one county list.
 */
package cn.calvoro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.calvoro.protocol.CountyProtocol;
import cn.calvoro.protocol.ProvinceProtocol;
import cn.calvoro.protocol.TownProtocol;

/**
 * 省/市/县 存入地址数据库, 市与县按上级编码 pCode 取出
 */
@RunWith(RobolectricTestRunner.class)
public class DbAddressManagerTest {

    /**
     * Builds a province with only code and name set, while the town and county helpers also carry
     * the parent's code in pCode.
     */
    private static ProvinceProtocol province(String code, String name) {
        ProvinceProtocol p = new ProvinceProtocol();
        p.code = code;
        p.name = name;
        return p;
    }

    private static TownProtocol town(String code, String name, String pCode) {
        TownProtocol t = new TownProtocol();
        t.code = code;
        t.name = name;
        t.pCode = pCode;
        return t;
    }

    private static CountyProtocol county(String code, String name, String pCode) {
        CountyProtocol c = new CountyProtocol();
        c.code = code;
        c.name = name;
        c.pCode = pCode;
        return c;
    }

    @Test
    public void savesTheAreasAndSelectsEachLevelByItsParentCode() {
        // No area data may exist before the saves, so isHasData starts false and turns true only
        // through them.
        assertFalse(DbAddressManager.isHasData());

        DbAddressManager.saveProvinceToDb(Arrays.asList(province("11", "北京"), province("31", "上海")));
        DbAddressManager.saveTown(Arrays.asList(town("1101", "北京市", "11"), town("3101", "上海市", "31")));
        DbAddressManager.saveCountry(Arrays.asList(county("110101", "东城区", "1101"),
                county("110102", "西城区", "1101"), county("310101", "黄浦区", "3101")));

        assertTrue(DbAddressManager.isHasData());
        List<String> towns = new ArrayList<>();
        // Only the town whose pCode is "31" should come back, and the one under "11" is left out.
        for (TownProtocol t : DbAddressManager.getTown("31")) {
            towns.add(t.name);
        }
        assertEquals(Arrays.asList("上海市"), towns);
        List<String> counties = new ArrayList<>();
        for (CountyProtocol c : DbAddressManager.getCountry("1101")) {
            counties.add(c.name + c.code);
        }
        // Both counties under "1101" come back in the order they were saved, and the county under
        // "3101" is excluded.
        assertEquals(Arrays.asList("东城区110101", "西城区110102"), counties);
    }
}
