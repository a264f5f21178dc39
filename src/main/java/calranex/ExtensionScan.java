/*
 * Runs a hard-coded-secrets scan over one file and returns what it found. Start clears the shared
 * static results, stores the config, and resolves the language. If the configured language is
 * blank or "auto" and the file hint is not "content", the language comes from the file extension.
 * When both code and tokens are non-empty, Start hands off to Scan_SecretsFinder_Code. That method
 * builds the rule set and calls CheckSecretsFinder only for the allowed scan type and category
 * values.
 */
package calranex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtensionScan
{	
	//constants
	public static final short TEMPLATE_VERSION = 15;
	public static final short EXTENSION_TYPE = 1;
	public static final String ID = "4501F6E7B7BF452BAE2AE3276D00C3AF";
	
	public static final String NO_CODE_SCAN_TAG = "NOFLAWNTERSCAN";
	public static final String NO_CODE_SCAN_TAG2 = "NOAPPSONARSCAN";
	
	//variables
	public static ArrayList<FindingsData> findings = new ArrayList<FindingsData>();
	/**
	 * Static like findings, so it is shared by every instance; Start resets it to zero and
	 * GetTotalTestsExecuted returns it.
	 */
	public static int totalTests = 0;
	
	/**
	 * Set by Start and read later by Scan_SecretsFinder_Code, so Start must run before that
	 * method.
	 */
	public static ConfigData configData; 
	
	public int GetTotalTestsExecuted()
	{
		return totalTests;
	}

	/**
	 * Builds a new metadata object on every call from the constants and fixed text below.
	 */
	public ExtensionInfo GetInfo()
	{
		ExtensionInfo info = new ExtensionInfo();
		
		info.extensionID = ID;
		info.extensionType = EXTENSION_TYPE;
		info.extensionName = "Extended Secrets Finder";
		info.extensionAuthor = "Example Vendor (www.vendor.example)";
		info.extensionDetails =  "Will look for hard-coded passwords, keys, tokens and secrets in code and configuration files.";
		info.extensionDate = "Jan 5, 2026";
		info.extensionVersion = "1.0.27";
		info.extensionTemplateVersion = TEMPLATE_VERSION;
		
		return info;
	}
	
	public ArrayList<FindingsData> Start(
			String arg, 
			List<String> code, 
			Map<String, List<TokenData>> tokens, 
			ConfigData cdata, 
			FileInfo finfo
			)
	{
		//reset
		findings.clear();
		// The results are static and outlive each call, so without this reset one file's findings
		// would carry into the next file's list.
		totalTests = 0;
		
		// Stored before language detection because the scan step reads scanType, platform and
		// scanCategory from it.
		configData = cdata; 
		
		//figure out language
		String lang = configData.lang.toLowerCase().trim();
		// Otherwise the configured value is used as given, only lowercased and trimmed. For
		// example, "Auto " becomes "auto" and enters this branch.
		if((lang.isEmpty() || lang.equals("auto")) && (!finfo.hint.equals("content")) )
		{
			int ind = finfo.path.lastIndexOf('.');
			// The last dot is searched over the whole path, so "lib.v2/run" yields the extension
			// "v2/run", which falls through as unsupported.
			if(ind==-1)  //no file extension
				return findings;
			String ext = finfo.path.toLowerCase().substring(ind+1);
			
			// For example, "src/App.TSX" gives the extension "tsx" and maps to "typescript".
			// Archive, binary and unknown extensions return the empty list.
			if(ext.equals("php"))
				lang="php";
			else if(ext.equals("js") || ext.equals("jsx"))
				lang="javascript";
			else if(ext.equals("ts") || ext.equals("tsx"))
				lang="typescript";
			else if(ext.equals("c"))
				lang="c";
			else if(ext.equals("cpp") || ext.equals("h") || ext.equals("hpp"))
				lang="cpp";
			else if(ext.equals("cs"))
				lang="cs";
			else if(ext.equals("java") || ext.equals("jsp") || ext.equals("jsh"))
				lang="java";
			else if(ext.equals("py"))
				lang="python";
			else if(ext.equals("m"))
				lang="objective-c";
			else if(ext.equals("swift"))
				lang="swift";
			else if(ext.equals("kts") || ext.equals("kt"))
				lang="kotlin";
			else if(ext.equals("pl"))
				lang="perl";
			else if(ext.equals("rb"))
				lang="ruby";
			else if(ext.equals("go"))
				lang="go";
			else if(ext.equals("dart"))
				lang="dart";
			else if(ext.equals("vb"))
				lang="vb";
			else if(ext.equals("vbs"))
				lang="vbscript";
			else if(ext.equals("abap"))
				lang="abap";
			else if(ext.equals("rs"))
				lang="rust";
			else if(ext.equals("env"))
				lang="env";
			else if(ext.equals("yml") || ext.equals("yaml"))
				lang="yaml";
			else if(ext.equals("xml") || ext.equals("wsdd") || ext.equals("config") || ext.equals("settings"))
				lang="xml";
			else if(ext.equals("tf"))
				lang="terraform";
			else if(ext.equals("json"))
				lang="json";
			else if(ext.equals("properties"))
				lang="properties";
			else if(ext.equals("sql"))
				lang="sql";
			else if(ext.equals("pls"))
				lang="sql";
			else if(ext.equals("ccp") || ext.equals("cob") || ext.equals("cbl") || ext.equals("cpy"))
				lang="cobol";
			else if(ext.equals("ps1") || ext.equals("psd1"))
				lang="powershell";
			else if(ext.equals("sh") || ext.equals("ksh"))
				lang="shell";
			else if(ext.equals("bat"))
				lang="batch";
			else if(ext.equals("cfg"))
				lang="cfg";
			else if(ext.equals("htm") || ext.equals("html"))
				lang="html";
			else if(ext.equals("css"))
				lang="cstyle";
			else if(ext.equals("groovy"))
				lang="groovy";
			else if(ext.equals("txt"))
				lang="txt";
			else if(ext.equals("jar"))
				return findings;
			else if(ext.equals("exe") || ext.equals("dll"))
				return findings;
			else  //unsupported extension
				return findings;
		}		
	
		//do the scan
		if(code.size()>0 && tokens.size()>0)
		{
			// Skipped when either input is empty, so an empty file returns an empty list.
			Scan_SecretsFinder_Code(arg, configData.scanType, configData.platform, lang, code, tokens, finfo);
		}
			
		// This is the shared static list itself, so the next Start call clears what the caller
		// received.
		return findings;
	}
	
	/**
	 * Builds a fresh rule set per call and passes it the fixed label "extsecretsfinder". Scan
	 * types and categories other than 0 or 1 do nothing.
	 */
	protected void Scan_SecretsFinder_Code(String arg, short type, String platform, String lang, List<String> code, Map<String, List<TokenData>> tokens, FileInfo finfo)
	{
		if(type==0 || type==1)
		{
			Extension_SecretsFinder_Security_Rules rules = new Extension_SecretsFinder_Security_Rules();
			
			if(configData.scanCategory==0 || configData.scanCategory==1)
				rules.CheckSecretsFinder("extsecretsfinder", arg, platform, lang, code, tokens, finfo);
		}
	}
}
