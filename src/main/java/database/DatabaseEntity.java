/*
 * Holds the settings for one database connection together with a display theme and icon, filled
 * either through setters or from the current row of a JDBC ResultSet. The ResultSet constructor
 * looks up each expected column by name through UtilsClass.GetOrdinal and copies its value only
 * when the column is found and not SQL NULL, so absent or NULL columns leave the field at its
 * default.
 */
package database;

import SharedClass.UtilsClass;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseEntity {

    /**
     * Id, EnterpriceId and Name have package access, so classes in the database package can read
     * and write them without the accessors.
     */
    int Id;
    String EnterpriceId;
    String Name;
    private String Ruc, User, Password, Url, Port, Driver, Database, Themes, Icon;
    private boolean ThemsDefault;

    public String getThemes() {
        return Themes;
    }

    public void setThemes(String Themes) {
        this.Themes = Themes;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public boolean getThemsDefault() {
        return ThemsDefault;
    }

    public void setThemsDefault(boolean ThemsDefault) {
        this.ThemsDefault = ThemsDefault;
    }
    

    /**
     * Leaves every field at its default: null Strings, 0 for Id and false for ThemsDefault.
     */
    public DatabaseEntity() {
    }

    /**
     * Reads the row the cursor is already on and never calls next, so the caller must position the
     * ResultSet first.
     */
    public DatabaseEntity(ResultSet rs) throws SQLException {
        int index = -1;
        try {
            index = UtilsClass.GetOrdinal(rs, "id");
            // JDBC column positions start at 1, so only a result above 0 is treated as a found
            // column; any other value skips the field.
            if (index > 0) {
                // getInt would turn SQL NULL into 0 and getBoolean into false, so testing
                // getObject first leaves the field at its default for NULL columns.
                if (rs.getObject(index) != null) {
                    Id = rs.getInt(index);
                }
            }
            index = UtilsClass.GetOrdinal(rs, "id_empresa");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    EnterpriceId = rs.getString(index);
                }
            }
            index = UtilsClass.GetOrdinal(rs, "ruc");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Ruc = rs.getString(index);
                }
            }
            index = UtilsClass.GetOrdinal(rs, "nombre");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Name = rs.getString(index);
                }
            }
            
             index = UtilsClass.GetOrdinal(rs, "url");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Url = rs.getString(index);
                }
            }
            
             index = UtilsClass.GetOrdinal(rs, "user");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    User = rs.getString(index);
                }
            }
            
             index = UtilsClass.GetOrdinal(rs, "pwd");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Password = rs.getString(index);
                }
            }
            
            index = UtilsClass.GetOrdinal(rs, "driver");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Driver = rs.getString(index);
                }
            }
            
            index = UtilsClass.GetOrdinal(rs, "database");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Database = rs.getString(index);
                }
            }
            
            
             index = UtilsClass.GetOrdinal(rs, "themes");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Themes = rs.getString(index);
                }
            }
            
             index = UtilsClass.GetOrdinal(rs, "icon");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    Icon = rs.getString(index);
                }
            }
            
            
            // For a found, non-NULL thems_default column, getBoolean applies the driver's own
            // conversion, so a numeric or text column becomes true or false there rather than
            // here.
            index = UtilsClass.GetOrdinal(rs, "thems_default");
            if (index > 0) {
                if (rs.getObject(index) != null) {
                    ThemsDefault = rs.getBoolean(index);
                }
            }
        } catch (SQLException ex) {
            // The exception text goes to standard output and the same SQLException is rethrown, so
            // the caller still sees the failure and no half-filled object is returned.
            System.out.println(ex.toString());
            throw ex;
        }
    }

    public String getRuc() {
        return Ruc;
    }

    public void setRuc(String Ruc) {
        this.Ruc = Ruc;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String User) {
        this.User = User;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * No column feeds Port in the ResultSet constructor, so rows loaded that way keep it null
     * until setPort is called.
     */
    public String getPort() {
        return Port;
    }

    public void setPort(String Port) {
        this.Port = Port;
    }

    public String getDriver() {
        return Driver;
    }

    public void setDriver(String Driver) {
        this.Driver = Driver;
    }

    public void setDatabase(String Database) {
        this.Database = Database;
    }

    public String getDatabase() {
        return Database;
    }

    public void setEnterpriceId(String EnterpriceId) {
        this.EnterpriceId = EnterpriceId;
    }

    public String getEnterpriceId() {
        return EnterpriceId;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

}
