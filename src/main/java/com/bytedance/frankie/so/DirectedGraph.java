/*
 * Orders so names so that each one comes after the names it depends on, using Kahn's algorithm.
 * buildGraph fills a shared node map from a name-to-dependencies map. It adds an edge from each
 * dependency to its dependent and counts that edge in the dependent's in-degree. topologicalSort
 * then drains the nodes whose in-degree reaches zero. The sort uses up the in-degrees, so it is
 * meant to run once, after all buildGraph calls.
 */
package com.bytedance.frankie.so;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class DirectedGraph {

    /**
     * Insertion order means that nodes with no dependencies come out in the order they were first
     * seen.
     */
    private final Map<String, Node> nodes;

    public DirectedGraph() {
        nodes = new LinkedHashMap<>();
    }

    /**
     * Repeated calls add to the same graph, and a dependency with no key of its own still becomes
     * a node. Example: {a:[b,c], b:[c]} gives c.edges={a,b}, b.edges={a}, a.inDegree=2 and
     * b.inDegree=1.
     */
    public void buildGraph(Map<String, List<String>> depsMap) {
        if (depsMap == null || depsMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<String>> depEntry : depsMap.entrySet()) {
            if (depEntry == null) {
                continue;
            }
            String soName = depEntry.getKey();
            if (soName == null) {
                continue;
            }
            List<String> deps = depEntry.getValue();
            if (deps == null || deps.isEmpty()) {
                if (!nodes.containsKey(soName)) {
                    Node curNode = new Node(soName);
                    nodes.put(soName, curNode);
                }
                continue;
            }
            // A failure stops only the remaining dependencies of this entry; edges already added
            // stay in place.
            try {
                for (String dep : deps) {
                    if (dep == null) {
                        if (!nodes.containsKey(soName)) {
                            Node curNode = new Node(soName);
                            nodes.put(soName, curNode);
                        }
                        continue;
                    }
                    Node nextNode = nodes.get(dep);
                    if (nextNode == null) {
                        nextNode = new Node(dep);
                        nodes.put(dep, nextNode);
                    }
                    Node curNode = nodes.get(soName);
                    if (curNode == null) {
                        curNode = new Node(soName);
                        nodes.put(soName, curNode);
                    }
                    Edge edge = new Edge(curNode);
                    nextNode.edges.add(edge);
                    // A dependency listed twice adds two edges and two in-degree counts, which the
                    // sort decrements in step, so the order is unaffected.
                    curNode.inDegree++;
                }
            } catch (Throwable e) {
                Log.e("Frankie", "DirectedGraph buildGraph error", e);
            }
        }
    }

    /**
     * For the example above, the queue starts with c. Removing c drops a to 1 and b to 0, then b
     * drops a to 0, which gives [c, b, a].
     */
    public List<String> topologicalSort() {
        List<String> result = new ArrayList<>();
        Queue<Node> queue = new LinkedList<>();
        for (Node node : nodes.values()) {
            if (node.inDegree == 0) {
                queue.offer(node);
            }
        }
        int count = 0;
        while (!queue.isEmpty()) {
            Node cur = queue.poll();
            if (cur == null) {
                continue;
            }
            result.add(cur.name);
            count++;
            for (Edge edge : cur.edges) {
                if (edge == null) {
                    continue;
                }
                Node target = edge.target;
                target.inDegree--;
                if (target.inDegree == 0) {
                    queue.offer(target);
                }
            }
        }
        // Nodes on a cycle never reach in-degree zero, so a shortfall means a cycle, and the
        // partial order is thrown away.
        if (count != nodes.size()) {
            throw new RuntimeException("circle detected, find count " + count
                    + " not equals directedGraph.size() " + nodes.size());
        }
        return result;
    }

    private class Node {

        private final String name;
        private int inDegree;
        private final List<Edge> edges;

        public Node(String name) {
            this.name = name;
            this.inDegree = 0;
            this.edges = new LinkedList<>();
        }
    }

    private class Edge {

        private final Node target;

        public Edge(Node target) {
            this.target = target;
        }
    }
}
