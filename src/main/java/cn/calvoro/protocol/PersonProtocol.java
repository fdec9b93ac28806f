/*
 * Basic person data: name, age and sex, with sex held as the single letter M or F.
 */
package cn.calvoro.protocol;

public class PersonProtocol {

    public String userName;
    public int age;
    public String sex;//M F

    @Override
    public String toString() {
        return "PersonProtocol{" +
                "designerName='" + userName + '\'' +
                ", age=" + age +
                ", sex='" + sex + '\'' +
                '}';
    }
}
