/*
 * Holds the values of one console form: SOA, BAM and generic cluster names, a chosen component
 * type, two lists of offered choices and two yes/no flags. Each field is read and written only
 * through its matching getter and setter, with no checks, so fields stay null or false until set.
 */
package oracle.as.ha.powertoolsconsole.form;

import com.bea.console.actionforms.ConsoleValidatorForm;

import java.util.ArrayList;

public class CreateUDDForm extends ConsoleValidatorForm
{
	private String soaCluster;
	private String bamCluster;
	private String cluster;
	/**
	 * Raw list; the setter keeps the caller's list itself rather than a copy, so later changes to
	 * that list show here.
	 */
	private ArrayList clusterChoices;
	/**
	 * Defaults to false, as does extendDomain, until its setter runs.
	 */
	private boolean createJms;
	private boolean extendDomain;
	private ArrayList componentTypeChoices;
	private String componentType;
	
	public String getSoaCluster() 
	{
		return soaCluster;
	}
    
	public void setSoaCluster(String val) 
	{
		this.soaCluster = val;
	}

	public String getBamCluster() 
	{
		return bamCluster;
	}
    
	public void setBamCluster(String val) 
	{
		this.bamCluster = val;
	}	
	
	public String getCluster() 
	{
		return cluster;
	}
    
	public void setCluster(String val) 
	{
		this.cluster = val;
	}				
	
	public ArrayList getClusterChoices() 
	{
		return clusterChoices;
	}
	
	public void setClusterChoices(ArrayList conChoices) 
	{
		this.clusterChoices = conChoices;
	}
	
	public boolean getCreateJms()
	{
		return createJms;
	}
    
	public void setCreateJms(boolean val) 
	{
		this.createJms = val;
	}		
	
	public boolean getExtendDomain()
	{
		return extendDomain;
	}
    
	public void setExtendDomain(boolean val) 
	{
		this.extendDomain = val;
	}				
	
	public ArrayList getComponentTypeChoices() 
	{
		return componentTypeChoices;
	}
	
	/**
	 * Stores the given list by reference, like setClusterChoices.
	 */
	public void setComponentTypeChoices(ArrayList conChoices) 
	{
		this.componentTypeChoices = conChoices;
	}

	public String getComponentType() 
	{
		return componentType;
	}
    
	public void setComponentType(String val) 
	{
		this.componentType = val;
	}		
}
