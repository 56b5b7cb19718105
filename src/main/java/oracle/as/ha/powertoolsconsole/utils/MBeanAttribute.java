/*
 * One attribute that the UDD metadata sets on an MBean: its name, its value as text, the Java type
 * the value is converted to, and, for destinations and connection factories, the nested bean that
 * holds it (null when the attribute is set on the bean itself).
 */
package oracle.as.ha.powertoolsconsole.utils;

public class MBeanAttribute {

    private String name = null;
    private String value = null;
    private String type = null;
    private String beanName = null;

    public void print(){
        System.out.println("attribute =" +name+"  value:"+value+"  type:"+type+"  MBean:"+beanName);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public String getBeanName() {
        return beanName;
    }
}
