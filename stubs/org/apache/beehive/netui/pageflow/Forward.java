/*
 * Stand-in for Beehive NetUI's Forward, which no registry serves: the name of one of the
 * controller's @Jpf.Forward entries, with the form the next page shows.
 */
package org.apache.beehive.netui.pageflow;

public class Forward {
    private final String name;
    private final Object form;

    public Forward(String name) {
        this(name, null);
    }

    public Forward(String name, Object form) {
        this.name = name;
        this.form = form;
    }

    public String getName() {
        return name;
    }

    public Object getForm() {
        return form;
    }
}
