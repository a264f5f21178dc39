package calranex;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Extension_SecretsFinder_Security_Rules
{
	//languages whose bare values count as secrets
	private static final List<String> CONFIG_LANGS = Arrays.asList("env", "properties", "yaml", "cfg", "txt");
	
	//a secret's name given a quoted non-empty literal; the bare pattern adds a value that is no variable
	private static final String SECRET = "(?i)(passw(or)?d|pwd|secret|token|api[_-]?key|access[_-]?key)[\\w.-]*[\"']?\\s*(:=|=>|=|:)\\s*(\"[^\"]+\"|'[^']+'";
	private static final Pattern SECRET_OR_BARE = Pattern.compile(SECRET + "|[^\\s\"'$])");
	
	//title, severity, pattern
	private static final String[][] RULES = {
		{"Hard-coded password or secret", "High", SECRET + ")"},
		{"Private key", "Critical", "-----BEGIN ((RSA|EC|DSA|OPENSSH) )?PRIVATE KEY-----"},
		{"AWS access key ID", "Critical", "AKIA[0-9A-Z]{16}"},
		{"GitHub token", "Critical", "gh[pousr]_[0-9A-Za-z]{36}"},
		{"Slack token", "Critical", "xox[bpars]-[0-9A-Za-z-]+"},
		{"Google API key", "Critical", "AIza[\\w-]{35}"},
		{"Credentials in a URL", "High", "[A-Za-z][\\w+.-]*://[^\\s/:@]+:[^\\s/@]+@[\\w.-]+"}
	};
	private static final Pattern[] PATTERNS = new Pattern[RULES.length];
	static
	{
		for(int r=0; r<RULES.length; r++)
			PATTERNS[r] = Pattern.compile(RULES[r][2]);
	}
	
	public void CheckSecretsFinder(String group, String arg, String platform, String lang, List<String> code, Map<String, List<TokenData>> tokens, FileInfo finfo)
	{
		boolean config = CONFIG_LANGS.contains(lang);
		for(int i=0; i<code.size(); i++)
		{
			String line = code.get(i);
			if(line.contains(ExtensionScan.NO_CODE_SCAN_TAG) || line.contains(ExtensionScan.NO_CODE_SCAN_TAG2))
				continue;
			
			for(int r=0; r<RULES.length; r++)
			{
				ExtensionScan.totalTests++;
				Pattern pattern = (r==0 && config) ? SECRET_OR_BARE : PATTERNS[r];
				if(pattern.matcher(line).find())
				{
					FindingsData finding = new FindingsData();
					finding.groupName = group;
					finding.title = RULES[r][0];
					finding.severity = RULES[r][1];
					finding.path = finfo.path;
					finding.lineNumber = i+1;
					finding.lineText = line;
					ExtensionScan.findings.add(finding);
				}
			}
		}
	}
}
