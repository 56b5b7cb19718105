package oracle.as.ha.powertoolsconsole.assistant.createudd;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import oracle.as.ha.powertoolsconsole.form.CreateUDDForm;

import org.junit.Test;

/** Runs in a JVM of its own (see the pom), so the metadata is first read here, and cannot be. */
public class NoMetadataTest {

    @Test
    public void beginShowsTheNoMetadataPageWhenUDDMdsCannotBeRead() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public URL getResource(String name) {
                return name.equals("UDDMds.xml") ? null : super.getResource(name);
            }
        });
        try {
            assertEquals("nometadatajsp", new CreateUDDFlow().begin(new CreateUDDForm()).getName());
        } finally {
            thread.setContextClassLoader(loader);
        }
    }
}
