package com.zensavia.sdk.plugin;

import android.content.Context;

import com.zensavia.sdk.constant.OtherConstants;
import com.zensavia.sdk.plugin.impl.IPlugin;
import com.zensavia.sdk.utils.SdkLogUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Creates the plug-ins listed in assets/dk_plugin_config.xml and keeps them by type:
 * {@code <plugins><plugin type="0" name="DkDefaultPlugin"/></plugins>}. A name without a dot is
 * taken under OtherConstants.PATH_PLUGIN_PROXY.
 */
public class PluginFactory {

    public static final String TAG = "PluginFactory";

    private static PluginFactory instance;

    /**
     * Types listed in the config, with the class names given for each
     */
    private final Map<Integer, ArrayList<String>> supportedPlugins = new LinkedHashMap<>();

    /**
     * Plug-ins created, by type
     */
    private final Map<Integer, ArrayList<IPlugin>> loadedPlugins = new LinkedHashMap<>();

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Reads the plug-in config and creates each plug-in anew.
     */
    public void loadPlugins(Context context) {
        supportedPlugins.clear();
        loadedPlugins.clear();
        try (InputStream in = context.getAssets().open(OtherConstants.FILE_DK_PLUGIN_CONFIG)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("plugin");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                int type = Integer.parseInt(element.getAttribute("type").trim());
                String name = element.getAttribute("name").trim();
                if (!name.contains(".")) {
                    name = OtherConstants.PATH_PLUGIN_PROXY + "." + name;
                }
                supportedPlugins.computeIfAbsent(type, k -> new ArrayList<>()).add(name);
                try {
                    addPlugin(type, (IPlugin) Class.forName(name).newInstance());
                } catch (Exception e) {
                    SdkLogUtils.e(TAG, "load plugin fail：" + name);
                    SdkLogUtils.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
    }

    /**
     * Keeps a created plug-in under its type.
     */
    public void addPlugin(int type, IPlugin plugin) {
        loadedPlugins.computeIfAbsent(type, k -> new ArrayList<>()).add(plugin);
        SdkLogUtils.i(TAG, "plugin loaded：" + type + " " + plugin.getClass().getName());
    }

    public ArrayList<IPlugin> getPluginList(int categoryId) {
        return loadedPlugins.get(categoryId);
    }

    /**
     * Every loaded plug-in, type by type in the order they were loaded
     */
    public ArrayList<IPlugin> getAllPlugins() {
        ArrayList<IPlugin> all = new ArrayList<>();
        for (ArrayList<IPlugin> list : loadedPlugins.values()) {
            all.addAll(list);
        }
        return all;
    }

    public boolean isSupportPlugin(int categoryId) {
        return supportedPlugins.containsKey(categoryId) || loadedPlugins.containsKey(categoryId);
    }

    public boolean isLoadedPlugin(int categoryId) {
        ArrayList<IPlugin> list = loadedPlugins.get(categoryId);
        return list != null && !list.isEmpty();
    }
}
