/*
 * A tree of named text nodes that flattens into string maps. Each node keeps a name, a text that
 * is never null, and an ordered list of children. getModel turns a node's direct leaf children
 * into a name-to-text map. getModelList builds one such map for each non-leaf child, so a node
 * whose children are records made of leaf fields becomes a list of row maps.
 */
package com.dradatro.zj.itower.model.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Node {

	private String text = "";
	private String name;
	private List<Node> childrenNode = new ArrayList<Node>();
	
	public Node(String name,String text){
		this.name = name;
		this.setText(text);
	}
	
	public Node(String name){
		this(name,null);
	}
	
	/** 节点名称**/
	public String getName() {
		return name;
	}
	/** 节点名称**/
	public void setName(String name) {
		this.name = name;
	}
	/** 节点值**/
	public String getText() {
		return text;
	}
	/** 节点值**/
	public void setText(String text) {
		// null and the literal "null" are both stored as "", so setText(null) and setText("null")
		// both make getText return "".
		this.text = (text==null||"null".equals(text))?"":text; 
	}
	/** 加子节点**/
	public void addNode(String name,String text){
		Node childNode = new Node(name,text);
		addNode(childNode);
	}
	
	/** 加子节点**/
	public void addNode(Node node){
		childrenNode.add(node);
	}
	/** 所有子节点**/
	public List<Node> getChildrenNodes(){
		return childrenNode;
	}
	
	/** 是否为叶子节点**/
	public boolean isLeaf(){
		return childrenNode==null||childrenNode.size()==0;
	}
	
	/** 子节点数**/
	public int size(){
		return childrenNode.size();
	}
	
	/** 自身节点以及所有子节点处理成Map**/
	public Map<String,String> getModel(){
		return getModel(this);
	}
	
	/**
	 * Reads only direct children and skips non-leaf ones. A null or blank name is skipped, and the
	 * first child with a given name wins. LinkedHashMap keeps child order. For example, children
	 * a="1", a="2" and a non-leaf b give {a=1}.
	 */
	private Map<String,String> getModel(Node node){
		Map<String,String> nodes = new LinkedHashMap<String, String>();
		for(Node n:node.childrenNode){
			if(n.isLeaf()){
				String name = n.getName();
				String text = n.getText();
				if(name!=null&&!name.trim().equals("")&&!nodes.containsKey(name))
					nodes.put(name, text);
			}
		}
		return nodes;
	}
	
	
	/** 所有子节点处理成List**/
	public List<Map<String,String>> getModelList(){

		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		for(Node n:childrenNode){
			// Leaf children of this node are skipped. A non-leaf child whose own children all have
			// children still adds an empty map, because getModel never returns null.
			if(!n.isLeaf()){
				Map<String,String> model = getModel(n);
				if(model!=null)
					list.add(model);
			}
		}
		return list;
	}
	
	
	public String toString(){
		return this.name;
	}
	
	public String show(){
		return this.name + ","+this.text+",children:"+this.childrenNode.size();
	}

}
