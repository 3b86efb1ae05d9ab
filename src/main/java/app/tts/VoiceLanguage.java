/*
 * Value type for a voice language name plus an index. Comparison, equality and hashing all use
 * only the name, ignoring case; the index plays no part.
 */
package app.tts;

/**
 * This class file is used to hold the voice language data.
 */

public class VoiceLanguage implements Comparable
{
	public final String name;
	public final int index;
	
	public VoiceLanguage(String name, int index)
	{
		this.name = name;
		this.index = index;
	}
	
	public VoiceLanguage(String name)
	{
		this.name = name;
		this.index = 0;
	}
	
    public int compareTo(Object o)
    {
        // compareToIgnoreCase already returns an int, so the cast changes nothing; "en" and "EN"
        // compare as 0.
        return (int)(name).compareToIgnoreCase(((VoiceLanguage)o).name);
    }
    
    public boolean equals(Object o)
    {
		if (o == null || !(o instanceof VoiceLanguage))
        {
			return false;
		}
		
		VoiceLanguage vi = (VoiceLanguage) o;
		
		if (this.name.compareToIgnoreCase(vi.name) == 0)
        {
			return true;
		}
		
		return false;
    }

	public int hashCode()
    {
		return (name.toLowerCase()).hashCode();
    }
}
