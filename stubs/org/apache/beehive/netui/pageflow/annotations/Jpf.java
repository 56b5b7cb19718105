/*
 * Stand-in for Beehive NetUI's page flow annotations, which no registry serves: the elements that
 * the controller uses, kept at run time so that the host can read a forward's path.
 */
package org.apache.beehive.netui.pageflow.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface Jpf {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Controller {
        Forward[] forwards() default {};
        String strutsMerge() default "";
        MessageBundle[] messageBundles() default {};
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface Forward {
        String name();
        String path();
        boolean redirect() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface MessageBundle {
        String bundlePath();
        String bundleName() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Action {
        String useFormBean() default "";
    }
}
