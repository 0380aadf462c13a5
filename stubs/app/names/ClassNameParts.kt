// Stand-in for the Triple that kotlin-reflect's NameResolverImpl.splitQualifiedName returns (internal, not public).
package app.names

data class ClassNameParts(val packages: List<String>, val classes: List<String>, val isLocal: Boolean)
