import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// OrderedMap is a data structure that is ordered (for input and output)
// as well as map based (for fast data retrieval on key).	
public class OrderedMap {

	private Vector keys = new Vector();
	private Hashtable values = new Hashtable();

	public OrderedMap () {
	}

	public final synchronized Object put (Object keyIn, Object valueIn) {
		int location;
		location = keys.indexOf(keyIn);
		if (location == -1)
			keys.addElement(keyIn);
		else
			keys.setElementAt(keyIn, location);
		return values.put(keyIn, valueIn); 
	}

	public final synchronized Object get (Object keyIn) {
		return values.get(keyIn);
	}
	
	public final synchronized Enumeration enumerate () {
		return keys.elements();
	}
	
	public final synchronized int size () {
		return keys.size();
	}
}
