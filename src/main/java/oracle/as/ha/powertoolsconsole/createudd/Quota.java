/*
 * Plain holder for one JMS quota read by getComponent: a name, byte and message limits, a policy
 * string and a shared flag. Limits default to 0 and shared defaults to false until set.
 */
package oracle.as.ha.powertoolsconsole.createudd;

public class Quota {

    private String name = null;
    private long bytesMaximum = 0;
    private long  messagesMaximum = 0;
    private String policy = null;
    private boolean shared = false;

    /**
     * Prints only the name; limits, policy and shared are not shown.
     */
    public void print(){
        System.out.println("name =" +name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBytesMaximum(long bytesMaximum) {
        this.bytesMaximum = bytesMaximum;
    }

    public long getBytesMaximum() {
        return bytesMaximum;
    }

    public void setMessagesMaximum(long messagesMaximum) {
        this.messagesMaximum = messagesMaximum;
    }

    public long getMessagesMaximum() {
        return messagesMaximum;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getPolicy() {
        return policy;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }
}
