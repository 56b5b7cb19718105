/*
 * Drives CreateUDDFlow the way the console does, against a domain built fresh for each test with
 * cluster c1 (servers s1 and s2), cluster c2 (server s3), one SOA JMS server on s1 and two modules
 * targeted at c1. Every action goes through flow(), which gives the one shared flow a new request,
 * so messages() sees only that action's messages. The tests check the forward names, the choices
 * written to the form, the beans left in the domain (read back by path), and the change manager's
 * save count, which must rise by one on success and stay the same when an action stops early.
 */
package oracle.as.ha.powertoolsconsole.assistant.createudd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.console.utils.ConsoleMessage;
import com.bea.console.utils.MBeanChangeManager;
import com.bea.console.utils.MessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import oracle.as.ha.powertoolsconsole.TestDomain;
import oracle.as.ha.powertoolsconsole.form.CreateUDDForm;

import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.struts.util.LabelValueBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.ConsoleHost;

/** The wizard driven as the console drives it: one flow and one form, a fresh request an action. */
public class CreateUDDFlowTest {
    /**
     * The new OSB module's name ends in the cluster, _c1. The trailing slash lets a test append
     * child steps such as SubDeployment=... or JMSResource/....
     */
    private static final String OSB_MODULE = "JMSSystemResource=OSBJMSModuleUDDs_c1/";

    /**
     * Built again before each test and closed after it, so no bean made by one test is seen by the
     * next.
     */
    private TestDomain domain;
    /**
     * The flow and the form live for the whole test, so values set on the form by one action are
     * still there for the next, as they are between wizard pages.
     */
    private final CreateUDDFlow flow = new CreateUDDFlow();
    private final CreateUDDForm form = new CreateUDDForm();
    /**
     * The request of the most recent flow() call; messages() reads from it.
     */
    private HttpServletRequest request;

    @Before
    public void startDomain() throws Exception {
        // SOAJMSServer_auto_1 on s1 makes SOA numbering start past 1. OSBJMSModule is the old
        // module that a successful OSB run must remove.
        domain = new TestDomain("cluster:c1=s1,s2", "cluster:c2=s3", "jmsserver:SOAJMSServer_auto_1=s1",
            "module:SOAJMSModule=c1", "module:OSBJMSModule=c1");
    }

    @After
    public void stopDomain() throws Exception {
        // Closes the test's JMX connection and then the exported domain.
        domain.close();
    }

    /**
     * Call once per action, never keep the result, or messages from an earlier action would mix
     * into the next check.
     */
    private CreateUDDFlow flow() {
        request = ConsoleHost.newRequest();
        flow.setRequest(request);
        return flow;
    }

    /** The keys of the messages on the last request, each with its argument if it has one. */
    private List<String> messages() {
        // Joining the key and argument as key(arg) lets one list compare both forms of a message,
        // for example createudd.udds.already.exists(OSB).
        List<String> keys = new ArrayList<String>();
        for (ConsoleMessage message : MessageUtils.getMessages(request))
            keys.add(message.getKey() + (message.getArg() == null ? "" : "(" + message.getArg() + ")"));
        return keys;
    }

    /**
     * Each choice is a LabelValueBean; only the values are compared and the labels are ignored.
     */
    private static List<String> values(List<?> choices) {
        List<String> values = new ArrayList<String>();
        for (Object choice : choices)
            values.add(((LabelValueBean) choice).getValue());
        return values;
    }

    @Test
    public void beginOffersTheMetadataTypesWithSoaAndBamFolded() throws Exception {
        // Set before begin so the test can show that begin clears it to an empty string.
        form.setSoaCluster("c1");
        assertEquals("createuddstep0action", flow().begin(form).getName());
        // SOA and BAM are offered as one choice, SOA/BAM, followed by OSB.
        assertEquals(Arrays.asList("SOA/BAM", "OSB"), values(form.getComponentTypeChoices()));
        assertEquals("", form.getSoaCluster());
        assertEquals("createuddstep0jsp", flow().createuddstep0(form).getName());
    }

    @Test
    public void theComponentTypeChoosesTheClusterPage() throws Exception {
        form.setComponentType("OSB");
        // OSB skips the SOA/BAM page and goes straight to the cluster page, whose choices are both
        // clusters followed by an empty value.
        assertEquals("createuddstep2jsp", flow().createuddstep1(form).getName());
        assertEquals(Arrays.asList("c1", "c2", ""), values(form.getClusterChoices()));
        // The lower-case value still reaches the SOA/BAM page, so the comparison of the type
        // ignores case.
        form.setComponentType("soa/bam");
        assertEquals("createuddstep1jsp", flow().createuddstep1(form).getName());
        assertEquals("createuddstep2jsp", flow().createuddstep2(form).getName());
    }

    @Test
    public void finishCreateUDDBuildsTheComponentOnTheCluster() throws Exception {
        // Read first so that only the saves made by this action are counted.
        int saves = MBeanChangeManager.getSaveCount();
        form.setComponentType("OSB");
        form.setCluster("c1");
        assertEquals("returncreateudd", flow().finishCreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.success"), messages());
        assertEquals(saves + 1, MBeanChangeManager.getSaveCount());
        // The OSB run removes the old module from the domain.
        assertNull(domain.bean("JMSSystemResource=OSBJMSModule"));
        assertEquals(Arrays.asList("c1"), domain.names(OSB_MODULE, "Targets"));
        // One new JMS server for each server of c1, numbered from 1 because the domain had no OSB
        // server yet.
        assertEquals(Arrays.asList("OSBJMSServer_auto_1", "OSBJMSServer_auto_2"),
            domain.names(OSB_MODULE + "SubDeployment=OSBJMSSubDM_c1", "Targets"));
        String queue = OSB_MODULE + "JMSResource/UniformDistributedQueue=OSBRequestQueue";
        assertEquals("jms/osb/RequestQueue", domain.get(queue, "JNDIName"));
        assertEquals("OSBJMSSubDM_c1", domain.get(queue, "SubDeploymentName"));
        // The queue's destination identifier is set to the same text as its JNDI name.
        assertEquals("jms/osb/RequestQueue", domain.get(queue, "JMSCreateDestinationIdentifier"));
        assertEquals("jms/osb/EventTopic", domain.get(OSB_MODULE + "JMSResource/UniformDistributedTopic=OSBEventTopic", "JNDIName"));
        assertEquals("jms/osb/ConnectionFactory", domain.get(OSB_MODULE + "JMSResource/ConnectionFactory=OSBConnectionFactory", "JNDIName"));
        // The expected value is a long, so the test passes only if the quota's BytesMaximum comes
        // back as a Long and not an Integer.
        assertEquals(52428800L, domain.get(OSB_MODULE + "JMSResource/Quota=OSBQuota", "BytesMaximum"));
    }

    @Test
    public void finishSOACreateUDDBuildsTheSoaBamAndUmsModules() throws Exception {
        // SOA goes on c1 and BAM on c2, so the expectations below show numbering carried across
        // both clusters.
        form.setSoaCluster("c1");
        form.setBamCluster("c2");
        form.setCreateJms(true);
        assertEquals("returncreateudd", flow().finishSOACreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.success"), messages());
        // The old SOAJMSModule is still expected here, next to the four new modules.
        for (String module : new String[] {"SOAJMSModuleUDDs", "BAMJMSModuleUDDs", "UMSJMSModuleUDDsSOA", "UMSJMSModuleUDDsBAM", "SOAJMSModule"})
            assertNotNull(module, domain.bean("JMSSystemResource=" + module));
        // The existing SOAJMSServer_auto_1 on s1 matches the prefix and is on c1, so it is
        // targeted together with the two new servers, numbered 2 and 3.
        assertEquals(Arrays.asList("SOAJMSServer_auto_1", "SOAJMSServer_auto_2", "SOAJMSServer_auto_3"),
            domain.names("JMSSystemResource=SOAJMSModuleUDDs/SubDeployment=SOAJMSSubDM", "Targets"));
        assertEquals(Arrays.asList("BAMJMSServer_auto_2"), domain.names("JMSSystemResource=BAMJMSModuleUDDs/SubDeployment=BAMJMSSubDM", "Targets"));
        // UMS servers 1 and 2 are on c1. Number 3, on c2, goes to the BAM UMS module, so numbering
        // continues from the SOA run.
        assertEquals(Arrays.asList("UMSJMSServer_auto_1", "UMSJMSServer_auto_2"),
            domain.names("JMSSystemResource=UMSJMSModuleUDDsSOA/SubDeployment=UMSJMSSubDMSOA", "Targets"));
        assertEquals(Arrays.asList("UMSJMSServer_auto_3"), domain.names("JMSSystemResource=UMSJMSModuleUDDsBAM/SubDeployment=UMSJMSSubDMBAM", "Targets"));
    }

    @Test
    public void cancelRedirectsToTheCreateUDDPage() throws Exception {
        assertEquals("returncreateudd", flow().cancel().getName());
        // The index picks the controller's seventh forward, so reordering the forwards in the
        // annotation breaks this test.
        Jpf.Forward forward = CreateUDDFlow.class.getAnnotation(Jpf.Controller.class).forwards()[6];
        assertEquals("returncreateudd", forward.name());
        assertEquals("CreateUDD", forward.path());
        assertTrue(forward.redirect());
    }

    @Test
    public void onlyTheFinishActionsAreCSRFCheckedAndEveryActionIsPosted() {
        // Only the three finish actions are reported as CSRF-vulnerable, but begin still requires
        // POST.
        for (String action : new String[] {"finish", "finishCreateUDD", "finishSOACreateUDD"})
            assertTrue(action, flow.isCSRFVulnerable(action));
        assertFalse(flow.isCSRFVulnerable("begin"));
        assertFalse(flow.isCSRFVulnerable("cancel"));
        assertTrue(flow.isPOSTEnforced("begin"));
    }

    @Test
    public void finishCreateUDDChecksTheClusterAndTheExistingModuleFirst() throws Exception {
        int saves = MBeanChangeManager.getSaveCount();
        form.setComponentType("OSB");
        // A blank cluster counts as missing. Each message key is expected twice for a single
        // action.
        form.setCluster(" ");
        assertEquals("createuddstep2jsp", flow().finishCreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.enter.clustername", "createudd.enter.clustername"), messages());
        form.setCluster("nosuch");
        assertEquals("createuddstep2jsp", flow().finishCreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.cluster.doesnotexist", "createudd.cluster.doesnotexist"), messages());
        // No save happens for the blank cluster or for the unknown one.
        assertEquals(saves, MBeanChangeManager.getSaveCount());
        form.setCluster("c1");
        // This first run builds the module, so the next run hits the check for an existing module.
        // Only one of its two messages carries the OSB argument.
        flow().finishCreateUDD(form);
        assertEquals("createuddstep2jsp", flow().finishCreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.udds.already.exists", "createudd.udds.already.exists(OSB)"), messages());
    }

    @Test
    public void finishSOACreateUDDChecksBothClustersAndTheExistingModules() throws Exception {
        // Both an empty name and a blank name count as missing.
        form.setSoaCluster("");
        form.setBamCluster(" ");
        assertEquals("createuddstep1jsp", flow().finishSOACreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.enter.clustername", "createudd.enter.clustername"), messages());
        form.setSoaCluster("nosuch");
        form.setBamCluster("nosuch");
        assertEquals("createuddstep1jsp", flow().finishSOACreateUDD(form).getName());
        // Each bad cluster gets its own key, with the SOA keys listed before the BAM keys.
        assertEquals(Arrays.asList("createudd.soacluster.doesnotexist", "createudd.soacluster.doesnotexist",
            "createudd.bamcluster.doesnotexist", "createudd.bamcluster.doesnotexist"), messages());
        form.setSoaCluster("c1");
        // An empty BAM cluster is simply skipped. It does not produce an enter-cluster message
        // once SOA is given.
        form.setBamCluster("");
        flow().finishSOACreateUDD(form);
        assertEquals("createuddstep1jsp", flow().finishSOACreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.soaudds.already.exists", "createudd.soaudds.already.exists"), messages());
        form.setSoaCluster("");
        form.setBamCluster("c2");
        flow().finishSOACreateUDD(form);
        assertEquals("createuddstep1jsp", flow().finishSOACreateUDD(form).getName());
        assertEquals(Arrays.asList("createudd.bamudds.already.exists", "createudd.bamudds.already.exists"), messages());
    }

    @Test
    public void aTypeMissingFromTheMetadataFailsTheActionBeforeAnythingIsSaved() throws Exception {
        int saves = MBeanChangeManager.getSaveCount();
        // The metadata has no type with this name.
        form.setComponentType("nosuch");
        form.setCluster("c1");
        try {
            flow().finishCreateUDD(form);
            fail();
        } catch (NullPointerException expected) {
        }
        // The action fails with a NullPointerException before any save takes place.
        assertEquals(saves, MBeanChangeManager.getSaveCount());
    }
}
