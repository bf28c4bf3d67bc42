/** Stand-in for AndroidPicker's area entities (not served): Gson beans: a county. */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
