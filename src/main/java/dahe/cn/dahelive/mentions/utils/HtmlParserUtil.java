/*
 * Collects the attribute name and value pairs of the element an XMLReader currently holds, by
 * reading the reader's private fields through reflection, so a tag handler can see attributes that
 * the Editable-based callback does not pass. The result depends on the reader's internal state at
 * the moment of the call.
 */
package dahe.cn.dahelive.mentions.utils;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlParserUtil {

	public static Map<String, String> parseStart(String tag, Editable output, XMLReader xmlReader) {
		Map<String, String> attrMap = new HashMap<>();
		try {
			Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
			elementField.setAccessible(true);
			Object element = elementField.get(xmlReader);
			Field attsField = element.getClass().getDeclaredField("theAtts");
			attsField.setAccessible(true);
			Object attrs = attsField.get(element);
			Field dataField = attrs.getClass().getDeclaredField("data");
			dataField.setAccessible(true);
			String[] data = (String[]) dataField.get(attrs);
			Field lengthField = attrs.getClass().getDeclaredField("length");
			lengthField.setAccessible(true);
			int len = (Integer) lengthField.get(attrs);
			// The loop is bounded by the stored count, not the array size, and a repeated
			// attribute name keeps its last value.
			for (int i = 0; i < len; i++) {
				// each attribute takes five slots: slot 1 is the local name, slot 4 the value
				attrMap.put(data[1 + i * 5], data[4 + i * 5]);
			}
		} catch ( NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return attrMap;
	}

}
