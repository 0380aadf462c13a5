// Stand-in for kotlin-reflect's NameResolver interface under the member names NameResolverImpl uses.
package app.metadata3

interface NameResolver {
    fun getString(index: Int): String
    fun getQualifiedName(index: Int): String
    fun isLocalName(index: Int): Boolean
}
