/*
 * Tests JMXMBeanUtil against a TestDomain built from a description of clusters, JMS servers and
 * modules, then reads the resulting configuration back through the domain's names and get calls.
 * Each test assigns the shared domain field, and stopDomain closes it after the test.
 */
package oracle.as.ha.powertoolsconsole.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.management.ObjectName;

import oracle.as.ha.powertoolsconsole.TestDomain;

import org.junit.After;
import org.junit.Test;

public class JMXMBeanUtilTest {
    private TestDomain domain;

    @After
    public void stopDomain() throws Exception {
        domain.close();
    }

    @Test
    public void aSubDeploymentTargetsOnlyThePrefixsJMSServersOnTheClustersServers() throws Exception {
        domain = new TestDomain("cluster:c1=s1,s2", "cluster:c2=s3", "jmsserver:SOAJMSServer_a=s1",
            "jmsserver:SOAJMSServer_b=s3", "jmsserver:UMSJMSServer_c=s2", "module:M=c1");
        JMXMBeanUtil.createJMSSubModule("M", "Sub");
        // Of the three JMS servers, only SOAJMSServer_a both carries the SOA prefix and sits on a
        // server of c1. SOAJMSServer_b is on s3, which belongs to c2, and UMSJMSServer_c has
        // another prefix.
        JMXMBeanUtil.targetJMSServersToSubModule("SOA", "M", "Sub", "c1");
        assertEquals(Arrays.asList("SOAJMSServer_a"), domain.names("JMSSystemResource=M/SubDeployment=Sub", "Targets"));
    }

    @Test
    public void createJMSServersNumbersServersOnFromTheCountAndStoresFromTheExistingStores() throws Exception {
        domain = new TestDomain("cluster:c1=s1,s2");
        JMXMBeanUtil.createJMSServers("c1", "SOAJMSServer_auto_", 1);
        assertEquals(Arrays.asList("s2"), domain.names("JMSServer=SOAJMSServer_auto_3", "Targets"));
        assertEquals("SOAJMSFileStore_auto_2", ((ObjectName) domain.get("JMSServer=SOAJMSServer_auto_3", "PersistentStore")).getKeyProperty("Name"));
        assertEquals(Arrays.asList("s2"), domain.names("FileStore=SOAJMSFileStore_auto_2", "Targets"));
        assertEquals(2, JMXMBeanUtil.getJMSServerCount("SOAJMSServer_auto_"));
    }
}
