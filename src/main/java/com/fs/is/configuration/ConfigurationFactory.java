package com.fs.is.configuration;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the XML configuration file named by the tags' configfile.
 */
public class ConfigurationFactory {

  /**
   * Only static use; there is nothing to create.
   */
  private ConfigurationFactory() {
  }

  /**
   * Reads the file at that file-system path; relative paths are taken against the working
   * directory.
   *
   * @param configFileName the path of the configuration file
   * @return IConfiguration the configuration read
   * @exception Exception if the file cannot be read or parsed
   */
  public static IConfiguration getConfiguration(String configFileName) throws Exception {
    // The file is parsed again on every call, so a change to it shows at the next lookup.
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File(configFileName)).getDocumentElement();
    return new XMLConfiguration(root);
  }

  /**
   * A configuration held as the root element of its document.
   */
  private static class XMLConfiguration implements IConfiguration {

    private Element root;

    XMLConfiguration(Element root) {
      this.root = root;
    }

    public Properties getProperties(String path, String names) {
      Properties props = new Properties();
      Element element = find(path, names);
      if (element != null) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
          Node attribute = attributes.item(i);
          // Every attribute is copied, including the "name" attribute that was matched on.
          props.setProperty(attribute.getNodeName(), attribute.getNodeValue());
        }
      }
      return props;
    }

    public String getAttribute(String path, String names, String attribute) {
      return getProperties(path, names).getProperty(attribute);
    }

    /**
     * Walks down from the root, one element name and name attribute a level.
     */
    private Element find(String path, String names) {
      // split drops trailing empty parts, so "section/" counts as one level.
      String[] elements = path.split("/");
      // The limit keeps '/' in the last part: path "section/page" with names "security//admin.jsp"
      // gives "security" and "/admin.jsp".
      String[] values = names.split("/", elements.length);
      // Fewer names than levels can match nothing.
      if (values.length < elements.length) {
        return null;
      }
      Element current = root;
      for (int level = 0; level < elements.length && current != null; level++) {
        Element match = null;
        NodeList children = current.getChildNodes();
        // The first matching child wins; later siblings with the same element name and name
        // attribute are never reached.
        for (int i = 0; i < children.getLength() && match == null; i++) {
          Node child = children.item(i);
          if (child instanceof Element && child.getNodeName().equals(elements[level])
            && values[level].equals(((Element) child).getAttribute("name"))) {
            match = (Element) child;
          }
        }
        // A level with no match makes current null, which ends the walk and is returned.
        current = match;
      }
      return current;
    }
  }
}
