/*
 * Stand-in for the administration console's base form, which no registry serves: a Struts form.
 */
package com.bea.console.actionforms;

import org.apache.struts.action.ActionForm;

public class ConsoleValidatorForm extends ActionForm {
}
